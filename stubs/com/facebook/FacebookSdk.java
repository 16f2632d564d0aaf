// Stand-in for the Facebook SDK's entry point (sign-in and share service, not rebuilt).
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
        // The stand-in has no service to connect to.
    }
}
