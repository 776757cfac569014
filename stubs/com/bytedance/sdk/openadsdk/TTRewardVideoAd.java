// Stand-in for the ad SDK's TTRewardVideoAd: "plays" at once and grants the slot's reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Shows nothing, unlike the real ad's full-screen video; it posts show, complete, reward and
     * close in a row, or nothing without a listener.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        RewardAdInteractionListener target = listener;
        if (target == null) {
            return;
        }
        TTAdNative.post(target::onAdShow);
        TTAdNative.post(target::onVideoComplete);
        TTAdNative.post(() -> target.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName()));
        TTAdNative.post(target::onAdClose);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
