// Stand-in for the ad SDK's TTAdNative: fills each load with one placeholder ad, on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static Failure nextFailure;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Test hook: the next load of any kind answers onError(code, message) instead of filling. */
    public static void failNextLoad(int code, String message) {
        nextFailure = new Failure(code, message);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, "AD", Color.DKGRAY);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, "INTERSTITIAL AD", Color.BLUE);
    }

    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener, String word, int colour) {
        // The failure is taken when the load is called, not when the post runs, so it hits the
        // next load called after failNextLoad.
        Failure failure = takeFailure();
        post(() -> {
            if (failure != null) {
                listener.onError(failure.code, failure.message);
                return;
            }
            // Always one ad, whatever the slot's ad count, and no request is made.
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new TTNativeExpressAd(context, slot, word, colour));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Failure failure = takeFailure();
        post(() -> {
            if (failure != null) {
                listener.onError(failure.code, failure.message);
                return;
            }
            // Loaded and cached are reported together at once; the real SDK reports cached after
            // the video downloads.
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        Failure failure = takeFailure();
        post(() -> {
            if (failure != null) {
                listener.onError(failure.code, failure.message);
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    /**
     * The timeout is ignored and onTimeout is never called, unlike the real SDK, which calls it
     * when loading runs too long.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        Failure failure = takeFailure();
        post(() -> {
            if (failure != null) {
                listener.onError(failure.code, failure.message);
                return;
            }
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    private static Failure takeFailure() {
        Failure failure = nextFailure;
        nextFailure = null;
        return failure;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static void postDelayed(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }

    static TextView placeholder(Context context, String word, int colour, int width, int height) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    private static final class Failure {
        final int code;
        final String message;

        Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
