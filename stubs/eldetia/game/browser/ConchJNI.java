// Stand-in for the game engine's script bridge: the engine is not rebuilt, so the script is logged.
package eldetia.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
