// Stand-in for the ad SDK's RewardVideoAD: plays no video, only drives the listener, no real ad service.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private static final long VALIDITY_MS = 30 * 60 * 1000L;

    private final RewardVideoADListener listener;
    private final boolean volumeOn;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;
    private long expireTimestamp;
    private int ecpm = -1;
    private String ecpmLevel;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void loadAD() {
        AdError error = AdError.takeLoadFailure();
        handler.post(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            loaded = true;
            shown = false;
            expireTimestamp = SystemClock.elapsedRealtime() + VALIDITY_MS;
            // Fixed eCPM and level in this stub; the real ad reports them from the loaded ad.
            ecpm = 100;
            ecpmLevel = "A";
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        // No video plays; reward, complete and close follow show at once.
        handler.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward();
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
