/*
 * Bridges the game script and native Android code in both directions. Methods called from the
 * script post work to the UI thread with runOnUiThread, which starts logins, ads, sharing,
 * copying, toasts or gem use in MainActivity and the helper classes. Methods that answer the
 * script build AdSdkManager calls and run them through ConchJNI.RunJS, with string values placed
 * inside single-quoted script literals after escapeJs. GetAndSendWithLayaInit must run first,
 * because every method that posts to the UI thread reads mMainActivity.
 */
package utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import demo.MainActivity;

import eldetia.game.browser.ConchJNI;

public class GetAndSendWithLaya {
    public static Activity mMainActivity;
    public static boolean test=false;

    public static void GetAndSendWithLayaInit( Activity activity ){
        mMainActivity=activity;
    }

    private static String escapeJs(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int k = 0; k < s.length(); k++) {
            char ch = s.charAt(k);
            switch (ch) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (ch < 0x20 || ch == 0x2028 || ch == 0x2029 || ch == '<' || ch == '>') {
                        sb.append(String.format("\\u%04x", (int) ch));
                    } else {
                        sb.append(ch);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Pushes the current user state to the script in one UI-thread pass. Gems, country, invite
     * code and account id are each sent only when non-null. Login success is reported if either
     * the Facebook or the Google flag is set. Invite data, when present, sends the success count
     * and then the verify result.
     */
    public static void GetLayaMessage(){
        test=false;
        if(test) {
            MainActivity.data.setCountry("US");
        }
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(MainActivity.data.getUsergems() !=null){
                    ConchJNI.RunJS("AdSdkManager.RefreshGemsCount('" + escapeJs(MainActivity.data.getUsergems()) + "')");
                }
                if(MainActivity.data.getCountry() !=null){
                    ConchJNI.RunJS("AdSdkManager.RefreshCountry('" + escapeJs(MainActivity.data.getCountry()) + "')");
                }
                if(MainActivity.data.getCode() !=null){
                    ConchJNI.RunJS("AdSdkManager.RefreshinviteCode('" + escapeJs(MainActivity.data.getCode()) + "')");
                }
                if(MainActivity.data.getAccountId() !=null){
                    ConchJNI.RunJS("AdSdkManager.RefreshgameidCode('" + escapeJs(MainActivity.data.getAccountId()) + "')");
                }
                // The fail call is sent only when both login flags are false.
                if(!MainActivity.data.GetisFacebookloginsuccess()&&!MainActivity.data.GetisGoogleLoginSuccess()){
                    ConchJNI.RunJS("AdSdkManager.RefreshLoginFail()");
                }else{
                    ConchJNI.RunJS("AdSdkManager.RefreshloginSuccess()");
                }
                // Both branches end in GetToLayaInviteMsg, because SendSubmitMsg only calls it;
                // that method repeats the code check and picks success or fail.
                if(MainActivity.invitaData !=null) {
                    ConchJNI.RunJS("AdSdkManager.RefreshinviteSuccessCount('" + escapeJs(MainActivity.invitaData.getInvitationSuccessCount()) + "')");
                    if (!TextUtils.isEmpty(MainActivity.invitaData.getBeInvitationCode())) {
                        SendSubmitMsg(MainActivity.invitaData.getBeInvitationCode());
                    } else {
                        GetToLayaInviteMsg();
                    }
                }
            }
        });
    }

    /**
     * Requires MyFirebaseUtils.FirebaseInit to have set mFirebaseAnalytics; the item name travels
     * as the ITEM_NAME bundle parameter.
     */
    public static void FirebaseLogEvent(String eventid,String itemname){
        Log.i("zjz", "FirebaseLogEvent: ===" +eventid+"===="+itemname);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemname);
        MyFirebaseUtils.mFirebaseAnalytics.logEvent(eventid, bundle);
    }

    public static void GetJiaoHuMsg( ){
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("AdSdkManager.LayaJiaoHu('zjz')");
            }
        });
    }

    /**
     * Reads MainActivity.invitaData directly, so it must be non-null. A null or empty
     * be-invitation code sends the fail call; any other code is echoed back, escaped, in the
     * success call.
     */
    public static void GetToLayaInviteMsg( ){
        if(!TextUtils.isEmpty(MainActivity.invitaData.getBeInvitationCode())){
            mMainActivity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    ConchJNI.RunJS("AdSdkManager.RefreshBeinviteVerifySuccess('"+escapeJs(MainActivity.invitaData.getBeInvitationCode()) +"')");
                }
            });
        }
        else {
            mMainActivity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    ConchJNI.RunJS("AdSdkManager.RefreshBeinviteVerifyFail()");
                }
            });
        }
    }

    public static void GetASToast(final String message){
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mMainActivity,message,Toast.LENGTH_SHORT).show();
            }
        });

    }

    public static void GetASCopy(final String text){

        Log.i("从laya来的", "GetASCopy: =="+text);
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                ClipboardManager myClipboard = (ClipboardManager)mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("Label",text);
                myClipboard.setPrimaryClip(myClip);
            }
        });
        // This is queued after the clipboard runnable through the same runOnUiThread path, so the
        // clip is set before the confirmation toast shows.
        GetASToast("Copied to pasteboard");

    }

    public static void GetASInvite(){
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                FacebookShare.Facebookshare();
            }
        });
    }

    public static void GetAsFacebookLogin(){
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                MainActivity.FacebookLogin();
            }
        });

    }
    public static void GetAsGoogleLogin(){
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                MainActivity.GoogleLogin();
            }
        });

    }

    /**
     * The count stays a string here and is handed over unchanged.
     */
    public static void GetASConsumeGems(final String consumegemscount){
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                MainActivity.ConsumeUserGems(consumegemscount);
            }
        });

    }

    public static void GetASSubmit(final String inviteCode){

        Log.i("从laya来的", "GetASSubmit: =="+inviteCode);
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.InviteFriends(inviteCode);
            }
        });

    }

    public static void SendSubmitMsg( String inviteCode ){
        GetToLayaInviteMsg( );

    }

    /**
     * Through IronSourceUtils.ShowInterAds, an interstitial is shown if one is ready; otherwise a
     * load is started.
     */
    public static void GetASInterAds( String s ){
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                IronSourceUtils.ShowInterAds();
            }
        });
    }

    /**
     * IronSourceUtils keeps this id and hands it back through SendReward when the reward callback
     * fires, so the script can tell which video paid out.
     */
    public static void GetASVideoAds( final String id){
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                IronSourceUtils.ShowVideoAds(id);
            }
        });
    }

    /**
     * Called from the rewarded-video callback in IronSourceUtils with the id stored by
     * ShowVideoAds; the id reaches LayaVideoReward escaped.
     */
    public static void SendReward( final String id){
        Log.i("从laya来的", "SendReward:=");
        mMainActivity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                ConchJNI.RunJS("AdSdkManager.LayaVideoReward('"+escapeJs(id)+"')");
            }
        });
    }

    public static void JavaDailyTaskSuccess(final String missionid){
        Log.i("从laya来的", "JavaDailyTaskSuccess: =="+missionid);
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.DailyTaskSuccess(missionid);
            }
        });
    }
}
