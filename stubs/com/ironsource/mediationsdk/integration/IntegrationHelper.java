// Stand-in for ironSource's integration helper: there are no adapters to check.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "stand-in: no adapters to validate");
    }
}
