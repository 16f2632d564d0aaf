/*
 * Robolectric tests that call the script's entry points in GetAndSendWithLaya on a freshly built
 * MainActivity and check what the script is told, read as the messages logged under tag ConchJNI.
 * One GameServer, started on the port of server_url before the first test and stopped after the
 * last, answers the account, gem and invite requests. Sign-in is simulated by answering the login
 * activity with a result intent. Request answers arrive from other threads, so awaitScript polls
 * while idling the main looper. ShadowLog.clear between steps keeps an earlier line from
 * satisfying a later wait.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ironsource.mediationsdk.IronSource;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;
import utils.GetAndSendWithLaya;
import utils.MyFirebaseUtils;
import utils.UserData;

/** The script's calls, each from MainActivity's start, against the game's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Static so every test in the class shares one server; start creates it lazily because its
     * port comes from a string resource that needs the activity.
     */
    private static HttpServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // MainActivity keeps data and invitaData in static fields, which outlive each activity, so
        // they are reset here before every test.
        MainActivity.data = new UserData();
        MainActivity.invitaData = null;
        // setup runs onCreate, which sets MainActivity.mainActivity and registers the Facebook
        // callback.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (server == null) {
            server = GameServer.start(Uri.parse(activity.getString(R.string.server_url)).getPort());
        }
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
        server = null;
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs the UI thread until the script has been told the line. */
    private static void awaitScript(String line) throws InterruptedException {
        // At most 300 tries of 10 ms, about 3 seconds; each try idles the main looper so answers
        // posted with runOnUiThread get to run.
        for (int tries = 0; tries < 300 && !logs("ConchJNI").contains(line); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(line + " in " + logs("ConchJNI"), logs("ConchJNI").contains(line));
    }

    private void answerLogin(int resultCode, Intent answer) {
        // Takes the next login intent the activity started for a result and feeds the answer back,
        // so onActivityResult runs with that intent's request code.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(login, resultCode, answer);
    }

    /** Signs in with Facebook as the given user, waits for the account and clears the log. */
    private void login(String userId) throws InterruptedException {
        GetAndSendWithLaya.GetAsFacebookLogin();
        answerLogin(Activity.RESULT_OK, new Intent().putExtra("user_id", userId));
        // Each account these tests sign in still holds 100 gems, so that line marks it as loaded.
        awaitScript("AdSdkManager.RefreshGemsCount('100')");
        ShadowLog.clear();
    }

    @Test
    public void refreshesScriptWithoutAccount() throws Exception {
        GetAndSendWithLaya.GetLayaMessage();
        // With no account yet, the script hears only the country and a login failure, exactly two
        // lines.
        awaitScript("AdSdkManager.RefreshLoginFail()");
        assertTrue(logs("ConchJNI").contains("AdSdkManager.RefreshCountry('US')"));
        assertFalse(logs("ConchJNI").contains("AdSdkManager.RefreshloginSuccess()"));
        assertEquals(2, logs("ConchJNI").size());
    }

    @Test
    public void facebookLoginLoadsAccount() throws Exception {
        GetAndSendWithLaya.GetAsFacebookLogin();
        // The user_id extra becomes the Facebook user id, which LoadAccount sends to the server.
        answerLogin(Activity.RESULT_OK, new Intent().putExtra("user_id", "fb-1"));
        awaitScript("AdSdkManager.RefreshloginSuccess()");
        List<String> script = logs("ConchJNI");
        assertTrue(script.contains("AdSdkManager.RefreshGemsCount('100')"));
        assertTrue(script.contains("AdSdkManager.RefreshinviteCode('" + MainActivity.data.getCode() + "')"));
        assertTrue(script.contains("AdSdkManager.RefreshgameidCode('" + MainActivity.data.getAccountId() + "')"));
        assertTrue(script.contains("AdSdkManager.RefreshinviteSuccessCount('0')"));
        // A new account has no accepted invite code yet, so the verify-fail line and a count of 0
        // are expected.
        assertTrue(script.contains("AdSdkManager.RefreshBeinviteVerifyFail()"));
    }

    @Test
    public void cancelledOrFailedLoginReportsLoginFail() throws Exception {
        GetAndSendWithLaya.GetAsFacebookLogin();
        // RESULT_CANCELED reaches onCancel, which refreshes the script without loading an account.
        answerLogin(Activity.RESULT_CANCELED, null);
        awaitScript("AdSdkManager.RefreshLoginFail()");
        ShadowLog.clear();
        GetAndSendWithLaya.GetAsGoogleLogin();
        // RESULT_OK without an account_id extra yields a task with no result, so the Google path
        // fails too.
        answerLogin(Activity.RESULT_OK, new Intent());
        awaitScript("AdSdkManager.RefreshLoginFail()");
    }

    @Test
    public void googleLoginLoadsAccount() throws Exception {
        GetAndSendWithLaya.GetAsGoogleLogin();
        answerLogin(Activity.RESULT_OK, new Intent().putExtra("account_id", "google-1"));
        awaitScript("AdSdkManager.RefreshloginSuccess()");
        assertTrue(logs("ConchJNI").contains("AdSdkManager.RefreshGemsCount('100')"));
        assertTrue(MainActivity.data.GetisGoogleLoginSuccess());
    }

    @Test
    public void consumeGemsSpendsNoMoreThanHeld() throws Exception {
        login("spender");
        GetAndSendWithLaya.GetASConsumeGems("30");
        // 100 held minus 30 spent leaves 70.
        awaitScript("AdSdkManager.RefreshGemsCount('70')");
        ShadowLog.clear();
        // Asking for 71 of the 70 held is refused, and the script is told 70 again; the clear
        // above makes this wait see the new line.
        GetAndSendWithLaya.GetASConsumeGems("71");
        awaitScript("AdSdkManager.RefreshGemsCount('70')");
    }

    @Test
    public void dailyTaskRewardsOncePerMission() throws Exception {
        login("daily");
        GetAndSendWithLaya.JavaDailyTaskSuccess("m1");
        // A completed mission adds 10, taking 100 to 110, and repeating mission m1 adds nothing.
        awaitScript("AdSdkManager.RefreshGemsCount('110')");
        ShadowLog.clear();
        GetAndSendWithLaya.JavaDailyTaskSuccess("m1");
        awaitScript("AdSdkManager.RefreshGemsCount('110')");
    }

    @Test
    public void friendsInviteCodeIsVerifiedAndCounted() throws Exception {
        login("inviter");
        String code = MainActivity.data.getCode();
        for (String friend : new String[] {"friend-1", "friend-2"}) {
            // Each friend signs in as a separate account and submits the inviter's code.
            login(friend);
            GetAndSendWithLaya.GetASSubmit(code);
            awaitScript("AdSdkManager.RefreshBeinviteVerifySuccess('" + code + "')");
        }
        // Signing in again with the same id loads the existing account, whose count should now be
        // 2.
        login("inviter");
        GetAndSendWithLaya.GetLayaMessage();
        awaitScript("AdSdkManager.RefreshinviteSuccessCount('2')");
    }

    @Test
    public void ownOrUnknownInviteCodeFailsVerify() throws Exception {
        login("self");
        // Both the player's own code and an unknown one must fail verification.
        for (String code : new String[] {MainActivity.data.getCode(), "NO-SUCH"}) {
            GetAndSendWithLaya.GetASSubmit(code);
            awaitScript("AdSdkManager.RefreshBeinviteVerifyFail()");
            ShadowLog.clear();
        }
    }

    @Test
    public void inviteSharesLinkThroughFacebookApp() throws Exception {
        login("sharer");
        GetAndSendWithLaya.GetASInvite();
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals(activity.getString(R.string.server_url) + "invite/" + MainActivity.data.getCode(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toastCopyAndPing() throws Exception {
        GetAndSendWithLaya.GetASToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        GetAndSendWithLaya.GetASCopy("CODE42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to pasteboard", ShadowToast.getTextOfLatestToast());
        GetAndSendWithLaya.GetJiaoHuMsg();
        awaitScript("AdSdkManager.LayaJiaoHu('zjz')");
    }

    @Test
    public void interstitialIsShownAndReloaded() {
        GetAndSendWithLaya.GetASInterAds("");
        // Show and close are both reported before GetASInterAds returns.
        assertTrue(logs("IronSourceUtils").contains("onInterstitialAdShowSucceeded: "));
        assertTrue(logs("IronSourceUtils").contains("onInterstitialAdClosed: "));
        // Showing clears readiness, so this expects a fresh load after the ad closed.
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void rewardedVideoRewardsTheAskedId() throws Exception {
        GetAndSendWithLaya.GetASVideoAds("video-7");
        awaitScript("AdSdkManager.LayaVideoReward('video-7')");
    }

    @Test
    public void analyticsEventIsLogged() {
        GetAndSendWithLaya.FirebaseLogEvent("level_up", "train");
        assertEquals("level_up item_name=train", logs("FirebaseAnalytics").get(0));
    }

    @Test
    public void deviceTokenIsKept() {
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertNotNull(token);
        assertEquals(token, MyFirebaseUtils.getDeviceToken(activity));
    }
}
