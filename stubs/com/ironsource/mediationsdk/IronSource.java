// Stand-in for the ironSource ad service: nothing is shown, but ads are made ready and the
// listeners are called as a shown ad would call them.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }

    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    public static void setMetaData(String key, String value) {
        Log.i("IronSource", "setMetaData " + key + "=" + value);
    }

    public static void setAdaptersDebug(boolean enabled) {
    }

    /**
     * Marks rewarded video available at once and ignores the app key; the real SDK loads ads from
     * its service.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            rewardedVideoAvailable = true;
        }
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * Calls the listeners synchronously and shows nothing, unlike the real SDK, which displays the
     * ad and reports asynchronously.
     */
    public static void showInterstitial() {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "no interstitial ready"));
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
        rewardedVideoListener.onRewardedVideoAdClosed();
    }
}
