/*
 * Answers the game engine's requests to the host app; here that is only the cache directory, taken
 * from the activity passed in.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * What the game engine asks of the host app.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }

    @Override
    public String getCacheDir() {
        // Absolute path of the activity's own cache directory.
        return mActivity.getCacheDir().getAbsolutePath();
    }
}
