// Stand-in for the ad SDK's TTNativeExpressAd: a placeholder view for banners and interstitials.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot, String word, int colour) {
        this.slot = slot;
        float density = context.getResources().getDisplayMetrics().density;
        view = TTAdNative.placeholder(context, word, colour,
                toPx(slot.getExpressViewWidth(), density), toPx(slot.getExpressViewHeight(), density));
    }

    private static int toPx(float dp, float density) {
        return dp > 0 ? Math.round(dp * density) : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Stored but never called here; the real SDK calls it when the user dismisses the ad.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    /**
     * Always the browser type; the real ad reports the type of its creative, such as download.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * Always succeeds; the real render can end in onRenderFail.
     */
    public void render() {
        ExpressAdInteractionListener target = listener;
        if (target != null) {
            TTAdNative.post(() -> target.onRenderSuccess(view,
                    slot.getExpressViewWidth(), slot.getExpressViewHeight()));
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A plain Dialog holding the placeholder view stands where the real SDK shows its own
        // interstitial.
        dialog = new Dialog(activity);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        ExpressAdInteractionListener target = listener;
        if (target != null) {
            TTAdNative.post(() -> target.onAdShow(view, getInteractionType()));
        }
    }

    public void destroy() {
        listener = null;
        downloadListener = null;
        dislikeActivity = null;
        dislikeCallback = null;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
