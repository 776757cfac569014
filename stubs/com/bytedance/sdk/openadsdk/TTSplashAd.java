// Stand-in for the ad SDK's TTSplashAd: a placeholder splash view with a short countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    private static final long COUNTDOWN_MS = 3000;

    private final View view;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        view = TTAdNative.placeholder(context, "SPLASH AD", Color.BLACK,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Setting the listener alone posts onAdShow, and onAdTimeOver three seconds later, even if the
     * view is never displayed; the real splash reports these from actual display.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        TTAdNative.post(() -> listener.onAdShow(view, getInteractionType()));
        TTAdNative.postDelayed(listener::onAdTimeOver, COUNTDOWN_MS);
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
