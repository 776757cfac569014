// Stand-in for the script engine's native bridge: scripts are logged, not run.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    private static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, String.valueOf(script));
    }
}
