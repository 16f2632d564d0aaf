/*
 * Holds invite figures as strings, with public fields and matching getters and setters, and does
 * no validation or parsing. Counts are kept as text, so a caller gets back exactly the string that
 * was set. GetAndSendWithLaya reads the be-invitation code and the success count from the instance
 * in MainActivity.invitaData.
 */
package utils;

public class InvitaData {
    /**
     * 我的邀请码
     */
    public String invitationCode;
    /**
     * 被邀请码
     */
    public String beInvitationCode;
    /**
     * 成功邀请的数量
     */
    public String invitationSuccessCount;
    /**
     * 邀请奖励的积分
     */
    public String invitationCountPoint;
    /**
     * The script receives invitationSuccessCount, not this count, as the invite success count.
     */
    public String invitationCount;
    /**
     * 邀请失败数量
     */
    public String invitationFailedCount;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * A null or empty value here makes GetToLayaInviteMsg send the verify-fail call instead of
     * echoing the code.
     */
    public String getBeInvitationCode() {
        return beInvitationCode;
    }

    public void setBeInvitationCode(String beInvitationCode) {
        this.beInvitationCode = beInvitationCode;
    }

    /**
     * Because the value goes through escapeJs, a null value reaches the script as the text null.
     */
    public String getInvitationSuccessCount() {
        return invitationSuccessCount;
    }

    public void setInvitationSuccessCount(String invitationSuccessCount) {
        this.invitationSuccessCount = invitationSuccessCount;
    }

    public String getInvitationCountPoint() {
        return invitationCountPoint;
    }

    public void setInvitationCountPoint(String invitationCountPoint) {
        this.invitationCountPoint = invitationCountPoint;
    }

    public String getInvitationCount() {
        return invitationCount;
    }

    public void setInvitationCount(String invitationCount) {
        this.invitationCount = invitationCount;
    }

    public String getInvitationFailedCount() {
        return invitationFailedCount;
    }

    public void setInvitationFailedCount(String invitationFailedCount) {
        this.invitationFailedCount = invitationFailedCount;
    }
}
