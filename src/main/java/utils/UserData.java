package utils;

/**
 * Holder of the player's account data. Like InvitaData, every value is a String that starts as
 * null, so values reach the script unparsed.
 */
public class UserData {
    /**
     * Game id, given by the server
     */
    public String accountId;
    /**
     * My invite code
     */
    public String code;
    /**
     * Gems held
     */
    public String usergems;
    public String country;
    /**
     * Start of the invite link; the code follows it
     */
    public String recommendUrl;
    public boolean isFacebookloginsuccess;
    public boolean isGoogleLoginSuccess;

    public String getAccountId() {
        return accountId;
    }

    public String getCode() {
        return code;
    }

    public String getUsergems() {
        return usergems;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public boolean GetisFacebookloginsuccess() {
        return isFacebookloginsuccess;
    }

    public boolean GetisGoogleLoginSuccess() {
        return isGoogleLoginSuccess;
    }
}
