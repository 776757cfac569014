// Stand-in for the ad SDK's TTFullScreenVideoAd: "plays" at once to the end.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        FullScreenVideoAdInteractionListener target = listener;
        if (target == null) {
            return;
        }
        // Shows no video; only posts onAdShow, onVideoComplete and onAdClose in that order,
        // ignoring activity and scene.
        TTAdNative.post(target::onAdShow);
        TTAdNative.post(target::onVideoComplete);
        TTAdNative.post(target::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
