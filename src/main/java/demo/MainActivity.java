/*
 * Starts the game: builds the AbsoluteLayout the engine draws in, initialises the helper utilities
 * and handles Facebook and Google sign-in. Either sign-in ends in LoadAccount, which, like the gem
 * and invite calls, goes through Request: each call fetches a JSON answer from the game's server
 * on its own thread and passes it to an Answer on the UI thread. That Answer writes the static
 * data and invitaData, then tells the script through GetAndSendWithLaya. The static helpers read
 * mainActivity, so onCreate must have run before any of them, and a cancelled or failed sign-in
 * skips the server and only refreshes the script.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.AbsoluteLayout;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import utils.FacebookShare;
import utils.GetAndSendWithLaya;
import utils.InvitaData;
import utils.IronSourceUtils;
import utils.MyFirebaseUtils;
import utils.UserData;

/**
 * The start: sets up the SDK wrappers, holds the game view that the engine draws in, and owns the
 * player's data, which the game's server fills.
 */
public class MainActivity extends Activity {
    public static String TAG = "MainActivity";
    public static final int RC_GOOGLE_SIGN_IN = 9001;
    /**
     * Set in onCreate and read by the static helpers here; if they are called earlier, Request,
     * FacebookLogin and GoogleLogin throw NullPointerException.
     */
    public static MainActivity mainActivity;
    /**
     * Shared by all callers; server answers overwrite its fields on the UI thread, and a new
     * activity keeps what an earlier one stored, since onCreate only sets the country.
     */
    public static UserData data = new UserData();
    public static InvitaData invitaData;
    public AbsoluteLayout gameView;

    /** Handles a JSON answer of the game's server on the UI thread. */
    interface Answer {
        /**
         * A missing key makes getString throw partway through; fields already written stay, and
         * Request only logs the error.
         */
        void onAnswer(JSONObject json) throws JSONException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        gameView = new AbsoluteLayout(this);
        setContentView(gameView);
        data.setCountry(Locale.getDefault().getCountry());
        GetAndSendWithLaya.GetAndSendWithLayaInit(this);
        MyFirebaseUtils.FirebaseInit(this);
        FacebookShare.FacebookInit(this);
        IronSourceUtils.OnInit(this);
        // Facebook login results come back through onActivityResult, which passes each one to
        // FacebookShare before its own request-code check.
        LoginManager.getInstance().registerCallback(FacebookShare.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                data.isFacebookloginsuccess = true;
                LoadAccount(result.getAccessToken().getUserId());
            }

            @Override
            public void onCancel() {
                // Cancel and error skip the server and only refresh the script with whatever data
                // already holds.
                GetAndSendWithLaya.GetLayaMessage();
            }

            @Override
            public void onError(FacebookException error) {
                Log.i(TAG, "Facebook login onError: " + error);
                GetAndSendWithLaya.GetLayaMessage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        FacebookShare.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            if (task.isSuccessful()) {
                data.isGoogleLoginSuccess = true;
                LoadAccount(task.getResult().getId());
            } else {
                GetAndSendWithLaya.GetLayaMessage();
            }
        }
    }

    public static void FacebookLogin() {
        LoginManager.getInstance().logInWithReadPermissions(mainActivity, Arrays.asList("public_profile"));
    }

    public static void GoogleLogin() {
        Intent signIn = GoogleSignIn.getClient(mainActivity, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent();
        mainActivity.startActivityForResult(signIn, RC_GOOGLE_SIGN_IN);
    }

    /** Loads the account of the signed-in id, creating it on first use, and refreshes the script. */
    static void LoadAccount(String signInId) {
        // Facebook user ids and Google account ids go to this one endpoint, so the server receives
        // only the id string.
        Request("login?id=" + Encode(signInId), new Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                data.accountId = json.getString("accountId");
                data.code = json.getString("code");
                data.usergems = json.getString("gems");
                data.recommendUrl = json.getString("recommendUrl");
                // Missing keys inside invitaData become null through ReadInvitaData, but a missing
                // invitaData object throws here and skips the script refresh.
                invitaData = ReadInvitaData(json.getJSONObject("invitaData"));
                GetAndSendWithLaya.GetLayaMessage();
            }
        });
    }

    public static void ConsumeUserGems(String count) {
        // Before any sign-in the account id is null and goes out as the text "null"; the count is
        // sent unparsed, for example "30".
        Request("consume?account=" + Encode(data.getAccountId()) + "&count=" + Encode(count), REFRESH_GEMS);
    }

    public static void DailyTaskSuccess(String missionid) {
        Request("daily?account=" + Encode(data.getAccountId()) + "&mission=" + Encode(missionid), REFRESH_GEMS);
    }

    public static void InviteFriends(final String code) {
        // code is final so the anonymous Answer can pass the submitted code to the script once
        // invitaData is replaced.
        Request("invite?account=" + Encode(data.getAccountId()) + "&code=" + Encode(code), new Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                invitaData = ReadInvitaData(json.getJSONObject("invitaData"));
                GetAndSendWithLaya.SendSubmitMsg(code);
            }
        });
    }

    /** Keeps the gems that the server answered and refreshes the script. */
    private static final Answer REFRESH_GEMS = new Answer() {
        @Override
        public void onAnswer(JSONObject json) throws JSONException {
            // Shared by ConsumeUserGems and DailyTaskSuccess; whatever count the server answers,
            // even an unchanged one, is stored and pushed to the script.
            data.usergems = json.getString("gems");
            GetAndSendWithLaya.GetLayaMessage();
        }
    };

    private static InvitaData ReadInvitaData(JSONObject json) {
        InvitaData invita = new InvitaData();
        // optString with a null default leaves a field null when its key is absent, unlike
        // getString in LoadAccount, which throws.
        invita.setInvitationCode(json.optString("invitationCode", null));
        invita.setBeInvitationCode(json.optString("beInvitationCode", null));
        invita.setInvitationSuccessCount(json.optString("invitationSuccessCount", null));
        return invita;
    }

    private static String Encode(String value) {
        // String.valueOf turns null into "null" before encoding; form encoding turns "a b&c" into
        // "a+b%26c".
        return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    /** Sends a request to the game's server off the UI thread and hands its answer to the UI thread. */
    private static void Request(final String path, final Answer answer) {
        // The path has no leading slash, so server_url must supply the one between base and path;
        // the resource is read here on the calling thread.
        final String url = mainActivity.getString(R.string.server_url) + path;
        // Each call gets its own thread, so answers to overlapping requests reach the UI thread in
        // no fixed order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // For an HTTP error status getInputStream throws, so the outer catch logs it
                    // and no Answer runs.
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            body.write(buffer, 0, n);
                        }
                    }
                    // An answer that is not a single JSON object throws here and is logged by the
                    // outer catch.
                    final JSONObject json = new JSONObject(body.toString(StandardCharsets.UTF_8));
                    // Answers run on the UI thread, so all writes to data and all calls into the
                    // script happen there.
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                answer.onAnswer(json);
                            } catch (JSONException e) {
                                Log.e(TAG, "bad answer to " + path, e);
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "request failed: " + path, e);
                }
            }
        }).start();
    }
}
