/*
 * Of its entry points, only ShowToast does anything: it shows a long toast on
 * MainActivity.mainActivity, while the init, load and show methods return at once.
 */
package utils;

import android.widget.Toast;

import demo.MainActivity;

public class MobileAdsUtils {

    public static String TAG="mobileAds";
    public static void OnInit(){
    }


    public static void LoadInterAd(){
    }

    public static void ShowInterAds( ){

    }
    public static void LoadVideoAds(){
    }

    public static void ShowVideoAds( String id ) {
    }

    public static void ShowToast( String content ){
        Toast.makeText( MainActivity.mainActivity, content, Toast.LENGTH_LONG ).show();
    }
}
