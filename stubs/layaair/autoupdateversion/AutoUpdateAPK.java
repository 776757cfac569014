// Stand-in for the script engine's update check; with no update server it answers 1 (go on).
package layaair.autoupdateversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    private static final String TAG = "AutoUpdateAPK";
    private static Integer nextAnswer;

    public AutoUpdateAPK(Context context, final ValueCallback<Integer> callback) {
        final int answer;
        synchronized (AutoUpdateAPK.class) {
            answer = nextAnswer == null ? 1 : nextAnswer;
            nextAnswer = null;
        }
        Log.i(TAG, "check: answering " + answer);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onReceiveValue(answer);
            }
        });
    }

    /**
     * A hook with no counterpart in the engine: the next check reports this value once, and later
     * checks go back to answering 1.
     */
    public static synchronized void answerNext(int callbackId) {
        nextAnswer = callbackId;
    }
}
