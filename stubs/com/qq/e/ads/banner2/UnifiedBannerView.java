// Stand-in for the ad SDK's UnifiedBannerView: a plain placeholder banner, no real ad service.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean received;
    private boolean exposed;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(activity);
        label.setText("AD");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Fills at once unless AdError.failNextLoad set a failure, which is a hook the real view
     * lacks.
     */
    public void loadAD() {
        AdError error = AdError.takeLoadFailure();
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            received = true;
            listener.onADReceive();
            checkExposure();
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        setBackground(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkExposure();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        checkExposure();
    }

    private void checkExposure() {
        if (!received || exposed || destroyed || !isAttachedToWindow() || !isShown()) {
            return;
        }
        exposed = true;
        handler.post(() -> {
            if (!destroyed) {
                listener.onADExposure();
            }
        });
    }
}
