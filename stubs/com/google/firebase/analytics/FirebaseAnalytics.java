// Stand-in for Firebase Analytics (analytics service, not rebuilt): each event is logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static class Param {
        public static final String ITEM_NAME = "item_name";
    }

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        for (String key : params.keySet()) {
            line.append(' ').append(key).append('=').append(params.get(key));
        }
        // Only logs "name key=value"; the real logEvent sends the event to Firebase.
        Log.i("FirebaseAnalytics", line.toString());
    }
}
