// Stand-in for the ad SDK's UnifiedInterstitialAD: a plain placeholder dialog, no real ad service.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    private int videoPlayPolicy;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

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
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public int getAdPatternType() {
        // A fixed value here; the real ad reports the pattern of the ad it loaded.
        return 2;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Only stored. Nothing in this stub reads the video option, the durations or the play policy,
     * while the real ad applies them.
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setVideoPlayPolicy(int policy) {
        videoPlayPolicy = policy;
    }

    public void show() {
        // Takes the same plain-dialog path as the full-screen call, whereas the real SDK shows a
        // popup here and a full-screen ad there.
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity host) {
        if (destroyed || !loaded || dialog != null) {
            return;
        }
        loaded = false;
        TextView label = new TextView(host);
        label.setText("AD");
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);
        Dialog shown = new Dialog(host);
        shown.setContentView(label);
        shown.setOnDismissListener(d -> {
            if (dialog == shown) {
                dialog = null;
                listener.onADClosed();
            }
        });
        dialog = shown;
        shown.show();
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
        });
    }

    public void close() {
        closeDialog(true);
    }

    public void destroy() {
        destroyed = true;
        closeDialog(false);
    }

    private void closeDialog(boolean notify) {
        Dialog shown = dialog;
        if (shown == null) {
            return;
        }
        dialog = null;
        shown.setOnDismissListener(null);
        shown.dismiss();
        if (notify) {
            handler.post(listener::onADClosed);
        }
    }
}
