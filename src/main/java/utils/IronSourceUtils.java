/*
 * Sets up IronSource mediation for interstitial and rewarded video ads and links their events back
 * to the game script. OnInit validates the integration, initializes the SDK with appKey, requests
 * the first interstitial and registers both listeners, so it must run before any show call.
 * Interstitials follow a load, show, close and reload cycle. A rewarded video records the caller's
 * id in videoid, and the reward callback hands that id to GetAndSendWithLaya.SendReward.
 */
package utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import demo.MainActivity;

public class IronSourceUtils {
    /**
     * Holds only the most recent id. If a second ShowVideoAds comes before the first reward
     * arrives, it overwrites the id, and the reward is then reported under the newer id.
     */
    public static String videoid;
    public static String TAG="IronSourceUtils";
    public static String appKey ="YOUR_IRONSOURCE_APP_KEY";

    public static void OnInit( Activity activity ){
        Log.i(TAG, "OnInit: ");

        //integration helper 集成助手
        IntegrationHelper.validateIntegration(activity);
        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        // Turns on verbose adapter logging.
        IronSource.setAdaptersDebug(true);
        IronSource.init(activity, appKey);
        IronSource.init(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL);
        LoadInterAd();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.i(TAG, "onInterstitialAdReady: " );
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // A failed load is only logged; the next load request comes from ShowInterAds when
                // it finds no ad ready, or from a close.
                Log.i(TAG, "onInterstitialAdLoadFailed: ===" + ironSourceError );
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.i(TAG, "onInterstitialAdOpened: " );
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.i(TAG, "onInterstitialAdClosed: " );
                // Reloading on close gives the next ShowInterAds an ad to find ready once loading
                // succeeds.
                LoadInterAd();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.i(TAG, "onInterstitialAdShowSucceeded: " );
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.i(TAG, "onInterstitialAdShowFailed: ===" +ironSourceError );
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.i(TAG, "onInterstitialAdClicked: " );
            }


        });


        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                Log.i(TAG, "onRewardedVideoAdOpened: " );
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.i(TAG, "onRewardedVideoAdClosed: " );
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.i(TAG, "onRewardedVideoAvailabilityChanged: ==" +available);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.i(TAG, "onRewardedVideoAdStarted: ");

            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.i(TAG, "onRewardedVideoAdEnded: ");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.i(TAG, "onRewardedVideoAdRewarded: ==" +placement);
                // Sends the id stored by the last ShowVideoAds, not anything taken from placement.
                GetAndSendWithLaya.SendReward(videoid);
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.i(TAG, "onRewardedVideoAdShowFailed: ===" +ironSourceError);
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.i(TAG, "onRewardedVideoAdClicked: " );
            }
        });


    }

    public static void LoadInterAd(  ){

        Log.i(TAG, "IronSourceUtils.LoadInterAd");
        IronSource.loadInterstitial();
    }

    public static void ShowInterAds( ) {
        Log.i(TAG, "IronSourceUtils.ShowInterAds");
        // When no ad is ready, this call shows nothing; it only starts a load so that a later call
        // can succeed.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            LoadInterAd();
        }
    }

    public static void ShowVideoAds( String id ) {
        Log.i(TAG, "ShowVideoAds: ==" +id);
        // The id is stored before the availability check, so even a call that ends in the toast
        // replaces the previous id.
        videoid=id;
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            ShowToast("Video ad failed to load, please try again later");
        }
    }



    /**
     * GetAndSendWithLaya.GetASVideoAds calls ShowVideoAds inside runOnUiThread, so on that path
     * the toast is made on the UI thread, as Toast requires.
     */
    public static void ShowToast( String content ){
        Toast.makeText( MainActivity.mainActivity, content, Toast.LENGTH_LONG ).show();
    }
}
