/*
 * Prepares Firebase for the app. FirebaseInit sets mFirebaseAnalytics at once, which
 * GetAndSendWithLaya.FirebaseLogEvent needs. It also asks for the instance ID asynchronously and
 * stores the token in the default SharedPreferences under DEVICE_TOKEN. getDeviceToken reads that
 * entry back and returns null until the first success callback has stored a token.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class MyFirebaseUtils {

    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Both the store and the read methods use this preference key, so changing it leaves tokens
     * saved under the old key unread.
     */
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";

    public static void FirebaseInit( final Activity activity) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // The token is logged and kept, so getDeviceToken reads it back.
                        Log.d("deviceToken", "onCreate: token received");
                        storeDeviceToken(activity, instanceIdResult.getToken());
                    }
                });
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following getDeviceToken already sees the new token.
     */
    public static void storeDeviceToken(Context context, String token) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(DEVICE_TOKEN, token);
        editor.apply();
    }

    public static String getDeviceToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(DEVICE_TOKEN, null);
    }

}
