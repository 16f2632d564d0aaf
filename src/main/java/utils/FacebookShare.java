/*
 * Wires Facebook sharing into the activity passed to FacebookInit. FacebookInit stores the
 * activity, creates the callback manager and registers a logging callback on a ShareDialog.
 * onActivityResult must forward results to that manager so the callback fires. Facebookshare does
 * not use the dialog: it sends a plain-text ACTION_SEND intent carrying the invite link through a
 * chooser. FacebookInit must run first, since the other two methods read the static fields it
 * sets.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import demo.MainActivity;

public class FacebookShare {
    public static Activity mactivity;
    public static String TAG="Facebook分享";
    public static CallbackManager callbackManager;
    public static ShareDialog shareDialog;

    /**
     * Throws if FacebookInit has not yet created callbackManager.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        callbackManager.onActivityResult( requestCode, resultCode, data );
    }

    public static void FacebookInit( Activity activity ){
        mactivity=activity;
        FacebookSdk.sdkInitialize(activity);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        // The callback only logs, so share outcomes change no state.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.i(TAG, "onSuccess: " );
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel: " );
            }

            @Override
            public void onError(FacebookException error) {
                Log.i(TAG, "onError: ==" +error);
            }
        });
    }

    public static void Facebookshare() {

        // The link joins the recommend URL and the user's code with a slash; for example, base and
        // ABC give base/ABC.
        String inviteUrl = MainActivity.data.getRecommendUrl()+"/"+MainActivity.data.getCode();
        Intent facebook = new Intent(Intent.ACTION_SEND);
        facebook.setType("text/plain");
        facebook.putExtra(Intent.EXTRA_SUBJECT,"Real train simulation");
        facebook.putExtra(Intent.EXTRA_TEXT,inviteUrl);
        facebook.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        facebook.setPackage("com.facebook.katana");
        mactivity.startActivity(Intent.createChooser(facebook, "What are you waiting for?Let's get on the train together.Download global train stimulator,input the refer code"));

    }
}
