/*
 * Loads and shows banner, interstitial, full-screen video, reward video and splash ads from two ad
 * SDKs, the TTAdNative family and the com.qq.e family, and logs most steps as MobclickAgent
 * events. Banners go into mBannerContainer and splash ads into mSplashFl. Video and interstitial
 * ads are shown over the Activity held in mContext. For videos, a preload stores a loaded ad with
 * the code id it was loaded for, and the matching show method plays it only when the ids match;
 * otherwise it loads a new ad and plays it when it arrives. Closing a shown video usually starts a
 * preload for the same code id, and results reach callers through AdCallback.
 */
package com.dalraria.plane.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.dalraria.plane.common.LoadingInterface;
import com.dalraria.plane.util.DensityUtil;
import com.dalraria.plane.util.LogUtil;

import demo.JSBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Public methods and SDK callbacks read and write the fields below with no locking. One instance
 * serves both SDKs, and their banners share the same container.
 */
public class AdUtil {

    /**
     * Passed as the last argument of loadSplashAd. The splash listener's onTimeout hides mSplashFl
     * when this limit is reached.
     */
    private static final int AD_TIME_OUT = 3000;

    /**
     * Created once in the constructor through TTAdManagerHolder. Every TT load request below goes
     * through it.
     */
    private TTAdNative mTTAdNative;
    /**
     * Both SDKs draw their banners into this container. TT views and tencentBannerView are added
     * here, and each show path clears its children before adding a view.
     */
    private FrameLayout mBannerContainer;
    /**
     * Cast to Activity for dislike dialogs, interstitials, video display and the qq.e
     * constructors, so it must be an Activity or those casts throw ClassCastException.
     */
    private Context mContext;
    /**
     * Holds the most recent TT express ad. Banner preloads, banner loads and interaction loads all
     * overwrite it, and onDestroy destroys only the ad held here at that moment.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Set by preLoadRewardVideo or loadRewardVideo. playRewardVideo shows this ad and nulls the
     * field in the same call, so each loaded ad is shown at most once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Code id that mttRewardVideoAd was preloaded for. showRewardVideo compares it with the
     * requested id, and playRewardVideo resets it to empty after every show.
     */
    private String preLoadRewardAd = "";
    /**
     * Set to true on the first download-progress callback from an interaction or reward ad.
     * Nothing in this class sets it back to false.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Set by preLoadFullScreenVideo or loadFullScreenVideo. playFullScreenVideo nulls it right
     * after showing, so each loaded ad plays at most once.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Code id that mttFullVideoAd was preloaded for. showFullScreenVideo matches against it, and
     * playFullScreenVideo resets it to empty.
     */
    private String preLoadFullScreenAd = "";
    /**
     * Banner view that preLoadPangolinBanner rendered ahead of time. showPangolinBanner adds it
     * when it is non-null, and hideBanner drops it before starting a new preload.
     */
    private View mPangolinBannerView = null;
    /**
     * Holds the splash view. loadSplashAd makes it visible, and the error, timeout, missing-view,
     * skip and time-over paths hide it again.
     */
    private FrameLayout mSplashFl;

    /**
     * mBannerContainer must sit inside a RelativeLayout, because the TT banner methods cast its
     * layout params to RelativeLayout.LayoutParams. mContext must be an Activity for the later
     * casts.
     */
    public AdUtil(FrameLayout bannerContainer, Context context,FrameLayout splashFl) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        mBannerContainer = bannerContainer;
        mContext = context;
        mSplashFl = splashFl;
    }

    /**
     * Hides the TT banner without removing its view, then preloads a replacement for a fixed code
     * id at x 0, pinned to the bottom. The next showPangolinBanner can then add a view that has
     * already rendered. mPangolinBannerView is nulled first, so a show that runs before the new
     * render succeeds falls back to a live load instead of re-adding the hidden view.
     */
    public void hideBanner(){
        MobclickAgent.onEvent(JSBridge.mMainActivity,"hide_csj_banner");
        mBannerContainer.setVisibility(View.GONE);
        mPangolinBannerView = null;
        preLoadPangolinBanner("945185736",0,-1);
    }

    /**
     * Loads one TT express banner and lets it place itself. The view reaches the container only in
     * bindAdListener's onRenderSuccess, and only if the container was visible when the load
     * returned.
     */
    public void loadExpressAd(String banner_code_id, double xPoint, double yPoint) {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_csj");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mBannerContainer.getLayoutParams();

        // xPoint is a fraction of the window width. With a 1080 px window, xPoint 0.25 gives a
        // left margin of 270 px.
        layoutParams.leftMargin = (int) (xPoint * DensityUtil.getWindowWidth());

        // yPoint is cast to int only to test for the -1 sentinel. Any value whose int part is -1,
        // such as -1.5, also selects bottom alignment, while -0.5 truncates to 0 and becomes a top
        // margin.
        int top = (int) yPoint;
        if (top == -1){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
        }else{
            // The container keeps the same params object between calls, so the bottom rule from an
            // earlier -1 call must be removed or it would still apply alongside the new top
            // margin.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The top margin is also scaled by window width, not height. yPoint 0.1 on a 1080 px
            // wide window gives 108 px.
            layoutParams.topMargin = (int) (yPoint * DensityUtil.getWindowWidth());
        }

        int windowWidth = DensityUtil.getWindowWidth();
        //单位dp
        float expressViewWidth = DensityUtil.px2dp(windowWidth);
        // The banner aspect is 6.66 to 1. A 360 dp wide banner asks for about 54.05 dp of height.
        float expressViewHeight = expressViewWidth / 6.66f;

        // Requests one ad. The express size is in dp, taken from the lines above, while the image
        // size is a fixed 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(banner_code_id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.log("banner","code=="+code+"--msg=="+message);
                // On failure the container is emptied but its visibility is left unchanged, so a
                // banner shown earlier disappears and the area stays visible but empty.
                mBannerContainer.removeAllViews();
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_csj_error",""+code);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty list is logged as success with "0" and shows nothing, leaving the
                // container as it was.
                if (ads == null || ads.size() == 0) {
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_csj_success","0");
                    return;
                }
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_csj_success","1");
                LogUtil.log("onNativeExpressAdLoad","size=="+ads.size());
                // If hideBanner ran while the request was in flight, the container is GONE and the
                // loaded ad is dropped: it is not rendered and not stored in mTTAd.
                if (mBannerContainer.getVisibility() == View.VISIBLE){
                    mTTAd = ads.get(0);
                    bindAdListener(mTTAd);
                    mTTAd.render();
                }
            }
        });

    }

    /**
     * Adds the preloaded view when one has rendered. Otherwise it falls back to a live load for
     * the same fixed code id, at x 0 and pinned to the bottom.
     */
    public void showPangolinBanner() {
        // Clearing first detaches every child, so mPangolinBannerView can be added again even if
        // hideBanner left it inside the container. Adding a view that still has a parent throws
        // IllegalStateException.
        mBannerContainer.removeAllViews();
        mBannerContainer.setVisibility(View.VISIBLE);
        if (mPangolinBannerView != null){
            LogUtil.log("JSBridge","showPangolinBanner1111111");
            MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_add_view");
            mBannerContainer.addView(mPangolinBannerView);
        }else {
            // A live load adds its own view through bindAdListener and never sets
            // mPangolinBannerView. The next show therefore loads again unless hideBanner has
            // preloaded in between.
            loadExpressAd("945185736",0,-1);
            LogUtil.log("JSBridge","showPangolinBanner2222222");
        }
    }

    /**
     * Uses the same layout and slot setup as loadExpressAd. The rendered view is only stored in
     * mPangolinBannerView, not added, and rendering happens whether or not the container is
     * visible.
     */
    public void preLoadPangolinBanner(String banner_code_id, double xPoint, double yPoint) {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_csj");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mBannerContainer.getLayoutParams();

        layoutParams.leftMargin = (int) (xPoint * DensityUtil.getWindowWidth());

        int top = (int) yPoint;
        if (top == -1){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
        }else{
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.topMargin = (int) (yPoint * DensityUtil.getWindowWidth());
        }

        int windowWidth = DensityUtil.getWindowWidth();
        //单位dp
        float expressViewWidth = DensityUtil.px2dp(windowWidth);
        float expressViewHeight = expressViewWidth / 6.66f;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(banner_code_id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.log("banner","code=="+code+"--msg=="+message);
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_csj_error",""+code);
                // Clearing here removes whatever the container holds, including a banner placed
                // there by an earlier show.
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_csj_success","0");
                    return;
                }
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_csj_success","1");
                LogUtil.log("onNativeExpressAdLoad","size=="+ads.size());
                // Overwriting mTTAd means onDestroy will destroy this preloaded ad rather than any
                // earlier one.
                mTTAd = ads.get(0);
                setPangolinBannerAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Wires callbacks for a preloaded banner. Most callbacks only log, but onRenderSuccess stores
     * the rendered view for showPangolinBanner. It also attaches a BannerDownloadListener and the
     * dislike handling from bindDislike.
     */
    private void setPangolinBannerAdListener(TTNativeExpressAd ad) {

        //设置广告的交互监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_click");
            }

            @Override
            public void onAdShow(View view, int type) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Unlike bindAdListener, this render-failure event carries the error code.
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_render_fail",""+code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_render_success");
                // The view is kept, not added, so nothing appears until showPangolinBanner adds
                // it.
                mPangolinBannerView = view;
            }
        });
        //设置下载监听
        ad.setDownloadListener(new BannerDownloadListener());
        //dislike设置
        bindDislike(ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    /**
     * Callbacks for a live-loaded banner. When rendering succeeds, the view replaces everything in
     * the container, which is how a banner from loadExpressAd becomes visible.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        //设置广告的交互监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_click");
            }

            @Override
            public void onAdShow(View view, int type) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_render_fail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_render_success");
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_add_view");
                // Clearing before adding means a render that finishes late replaces any view added
                // in the meantime, such as a preloaded one added by showPangolinBanner.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);
            }
        });
        //设置下载监听
        ad.setDownloadListener(new BannerDownloadListener());
        //dislike设置
        bindDislike(ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    /**
     * Shows the dislike dialog over the Activity in mContext. Choosing a reason empties the banner
     * container, while cancelling only logs.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Only the child views are removed. Visibility and mPangolinBannerView are left as
                // they were, so a later showPangolinBanner can add the stored view again.
                mBannerContainer.removeAllViews();
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_dislike_select");
            }

            @Override
            public void onCancel() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_csj_dislike_cancel");
            }
        });
    }

    /**
     * Loads one TT interstitial express ad and shows it as soon as it renders. Load errors and
     * render failures go to callback.onError, but an empty result returns without calling the
     * callback at all.
     */
    public void loadInteractionAd(String code_id, AdCallback callback) {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_interaction_csj");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code_id)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350,0)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_interaction_csj_error",""+code);
                callback.onError(code,msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() ==0){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"load_interaction_csj_success","0");
                    return;
                }
                // Stored in mTTAd, replacing any banner ad held there, so onDestroy will destroy
                // this interstitial instead.
                mTTAd = ads.get(0);
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_interaction_csj_success","1");

                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"interaction_csj_dismiss");
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"interaction_csj_click");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"interaction_csj_show");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"interaction_csj_render_fail");
                        // Render failures reach the caller through the same onError used for load
                        // failures, carrying the render code and message.
                        callback.onError(code,msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"interaction_csj_render_success");
                        // Shows the ad from the list captured by this callback. That is the same
                        // object as mTTAd unless another load has replaced mTTAd in the meantime.
                        ads.get(0).showInteractionExpressAd((Activity) mContext);
                    }
                });
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"interaction_csj_download_active");
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"interaction_csj_download_fail");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"interaction_csj_download_finish");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"interaction_csj_download_install");
                    }
                });
                // Rendering is requested only after both listeners are attached, so the render
                // callbacks reach the listener that shows the ad.
                mTTAd.render();
            }
        });
    }

    /**
     * Loads a TT reward ad without showing it and records it with its code id for showRewardVideo.
     * Errors and empty loads only log, leaving both fields unchanged, so the next show does a live
     * load if nothing was stored.
     */
    public void preLoadRewardVideo(String code_id,int orientation,String uid) {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj");

        // Unlike loadRewardVideo, this slot sets no media extra, so a preloaded ad is requested
        // without the caller's key.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code_id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(""+uid)//用户id
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj_error",""+code);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //广告数据加载成功
                if (ad == null){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj_loaded","0");
                    return;
                }
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj_loaded","1");
                // The ad and its code id are written together on success only, so
                // showRewardVideo's match test sees either both or the previous state.
                mttRewardVideoAd = ad;
                preLoadRewardAd = code_id;
            }

            @Override
            public void onRewardVideoCached() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj_cached");
            }
        });
    }

    /**
     * Plays the stored ad only when it exists and was loaded for this code id. For example, if an
     * ad was preloaded for id A and the request is for id B, this shows the loading state and does
     * a live load for B.
     */
    public void showRewardVideo(String code_id,String key,int orientation, AdCallback callback, LoadingInterface loadingInterface, String uid) {
        if (mttRewardVideoAd != null && preLoadRewardAd.equals(code_id)){
            // Listeners are attached at show time, not at preload time, so this call's key and
            // callback receive the play, reward and error events.
            setRewardAdListener(orientation,code_id,key,callback,uid);
            playRewardVideo();
        }else {
            // showGameLoading is called only on the live-load path, before the request is sent.
            loadingInterface.showGameLoading(false,"");
            loadRewardVideo(code_id,key,orientation, callback, uid);
        }

    }

    /**
     * Loads a TT reward ad and plays it as soon as it arrives. key is used both as the slot's
     * media extra and as the value passed back through every callback method.
     */
    public void loadRewardVideo(String code_id,String key,int orientation, AdCallback callback, String uid) {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code_id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(""+uid)//用户id
                .setMediaExtra(key)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj_error",""+code);

                // Codes recognised by isAdEmpty go to onAdEmpty with type 0. All other codes go to
                // onError with the SDK's code and message.
                if (isAdEmpty(code)){
                    callback.onAdEmpty(key, 0);
                }else {
                    callback.onError(code,message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //广告数据加载成功
                if (ad == null){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj_loaded","0");
                    callback.onAdEmpty(key,0);
                    return;
                }
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj_loaded","1");
                // preLoadRewardAd is not updated here, and playRewardVideo resets it right after
                // showing anyway.
                mttRewardVideoAd = ad;
                setRewardAdListener(orientation,code_id,key,callback,uid);
                playRewardVideo();
            }

            @Override
            public void onRewardVideoCached() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_csj_cached");
            }
        });
    }

    /**
     * Shows the stored ad once, then clears both the ad and its code id, so any later show needs a
     * new load. With no ad stored it does nothing.
     */
    public void playRewardVideo(){
        if(mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd((Activity) mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            mttRewardVideoAd = null;
            preLoadRewardAd = "";
        }
    }

    /**
     * Same preload pattern as preLoadRewardVideo, for full-screen videos. Failures only log, so
     * mttFullVideoAd and preLoadFullScreenAd keep their previous values.
     */
    public void preLoadFullScreenVideo(String code_id,int orientation) {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code_id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj_error",""+code);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad == null){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj_loaded","0");
                    return;
                }
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj_loaded","1");
                mttFullVideoAd = ad;
                // The code id is recorded only after a non-null ad has been stored, which keeps
                // the match test in showFullScreenVideo consistent with the ad.
                preLoadFullScreenAd = code_id;
            }

            @Override
            public void onFullScreenVideoCached() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj_cache");
            }
        });
    }

    /**
     * Plays the preloaded full-screen ad when it matches code_id. Otherwise it shows the loading
     * state and loads a new ad that plays on arrival.
     */
    public void showFullScreenVideo(String code_id, String key, int orientation,AdCallback callback, LoadingInterface loadingInterface) {
        if (mttFullVideoAd != null && preLoadFullScreenAd.equals(code_id)){
            // Listeners are attached just before playing, so this call's key and callback receive
            // onPlay and onReward.
            setFullScreenAdListener(orientation,code_id,key,callback);
            playFullScreenVideo();
        }else {
            loadingInterface.showGameLoading(false,"");
            loadFullScreenVideo(code_id,key,orientation,callback);
        }

    }

    /**
     * Live-load counterpart of preLoadFullScreenVideo. Empty codes and null ads go to onAdEmpty
     * with type 0, other errors go to onError, and a loaded ad is played immediately.
     */
    public void loadFullScreenVideo(String code_id,String key,int orientation, AdCallback callback) {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code_id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj_error",""+code);
                if (isAdEmpty(code)){
                    callback.onAdEmpty(key, 0);
                }else {
                    callback.onError(code,message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                if (ad == null){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj_loaded","0");
                    callback.onAdEmpty(key, 0);
                    return;
                }
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj_loaded","1");
                mttFullVideoAd = ad;
                setFullScreenAdListener(orientation,code_id,key,callback);
                playFullScreenVideo();
            }

            @Override
            public void onFullScreenVideoCached() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_csj_cache");
            }
        });
    }

    /**
     * Shows the stored full-screen ad once, then clears it and its code id. With nothing stored it
     * does nothing.
     */
    public void playFullScreenVideo(){
        if (mttFullVideoAd != null){
            //该方法直接展示广告
            mttFullVideoAd.showFullScreenVideoAd((Activity) mContext, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            mttFullVideoAd = null;
            preLoadFullScreenAd = "";
        }
    }

    /**
     * Releases the current TT express ad and the qq.e banner, full-screen and interstitial
     * objects. Reward ads are not released here. Only tencentBannerView is set to null, so the
     * other references keep pointing at destroyed objects.
     */
    public void onDestroy(){
        if (mTTAd != null) {
            //调用ExpressView的destroy()方法释放资源
            mTTAd.destroy();
        }

        if (tencentBannerView != null){
            tencentBannerView.destroy();
            tencentBannerView = null;
        }

        if (tencentFullScreenAd != null){
            tencentFullScreenAd.destroy();
        }

        if (tencentInterstitialAd != null){
            tencentInterstitialAd.destroy();
        }
    }

    /**
     * Makes mSplashFl visible and requests a TT splash ad with AD_TIME_OUT as the timeout. When
     * the ad arrives its view replaces the container's children. The container is hidden on error,
     * timeout, missing view, skip or time over.
     */
    public void loadSplashAd(String code_id) {
        mSplashFl.setVisibility(View.VISIBLE);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(code_id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                mSplashFl.setVisibility(View.GONE);
            }

            @MainThread
            @Override
            public void onTimeout() {
                mSplashFl.setVisibility(View.GONE);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad returns without changing visibility, so mSplashFl stays visible.
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                if (view != null) {
                    // Existing children are removed first, so repeated calls do not stack splash
                    // views.
                    mSplashFl.removeAllViews();
                    mSplashFl.addView(view);
                } else {
                    mSplashFl.setVisibility(View.GONE);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        mSplashFl.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdTimeOver() {
                        mSplashFl.setVisibility(View.GONE);
                    }
                });
                // A download listener is attached only to download-type ads. Its hasShow flag
                // belongs to that listener instance alone.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Binds the caller's key and callback to the stored reward ad. mttRewardVideoAd must be
     * non-null when this runs, so it has to be called before playRewardVideo clears the field.
     */
    private void setRewardAdListener(int orientation,String code_id,String key,AdCallback callback, String uid) {
        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_show");
                // onPlay fires when the ad shows. onReward fires on video completion, not in
                // onRewardVerify, which only logs.
                callback.onPlay(key);
            }

            @Override
            public void onAdVideoBarClick() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_video_bar_click");
            }

            @Override
            public void onAdClose() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_ad_close");
                // Closing starts a preload with the same code id, orientation and uid, so the next
                // showRewardVideo for that id can play without waiting.
                preLoadRewardVideo(code_id,orientation,uid);
            }

            @Override
            public void onVideoComplete() { //视频播放完毕

                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_ad_complete");

                callback.onReward(key);
            }

            @Override
            public void onVideoError() {

                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_ad_video_error");
                // Playback errors reach the caller as the fixed code -100 with the message "video
                // error".
                callback.onError(-100,"video error");
            }

            //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_ad_reward_verify");
            }

            @Override
            public void onSkippedVideo() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_ad_skip_video");
            }
        });
        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_download_active");
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_download_pause");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_download_fail");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_download_finish");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_csj_download_install");
            }
        });
    }

    /**
     * Binds the caller's key and callback to the stored full-screen ad, and must run before
     * playFullScreenVideo clears it. onReward comes only from onVideoComplete, so a skipped video
     * gives onPlay without onReward.
     */
    private void setFullScreenAdListener(int orientation, String code_id, String key, AdCallback callback) {
        mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_show");
                callback.onPlay(key);
            }

            @Override
            public void onAdVideoBarClick() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_bar_click");
            }

            @Override
            public void onAdClose() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_ad_close");
                // Closing preloads the next full-screen ad with the same code id and orientation.
                preLoadFullScreenVideo(code_id,orientation);
            }

            @Override
            public void onVideoComplete() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_complete");

                callback.onReward(key);
            }

            @Override
            public void onSkippedVideo() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_skip_video");
            }

        });
        mttFullVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_download_active");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_download_pause");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_download_fail");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_download_finish");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_csj_download_install");
            }
        });
    }

    /**
     * Returns true only for the six listed qq.e error codes, and false for a null error. Each
     * comparison unboxes the Integer, so it compares values, not references.
     */
    private boolean isTencentAdEmpty(AdError error){
        if (error == null){
            return false;
        }
        List<Integer> codeList = new ArrayList<>();
        codeList.add(5004);
        codeList.add(5005);
        codeList.add(5013);
        codeList.add(5018);
        codeList.add(5019);
        codeList.add(5021);
        for (Integer code : codeList){
            if (code == error.getErrorCode()){
                return true;
            }
        }
        return false;
    }

    //Tencent
    private UnifiedBannerView tencentBannerView;
    /**
     * Interstitial from loadTencentInteractionAd. getIAD closes and destroys the previous one
     * before each new load.
     */
    private UnifiedInterstitialAD tencentInterstitialAd;
    /**
     * Full-screen ad created by getFullScreenIAD or loadAndPlayFullScreen. Both close and destroy
     * the previous object before replacing it.
     */
    private UnifiedInterstitialAD tencentFullScreenAd;
    /**
     * Set to true only in getPreBanner's onADReceive. showTencentBanner re-adds the existing view
     * only when this is true, and hideTencentBanner and getPreBanner reset it.
     */
    private boolean tencentBannerLoaded = false;
    /**
     * Reward readiness flag. Every reward load method sets it to false before loadAD, and it
     * becomes true in onADLoad. showTencentRewardVideo checks it together with tencentRewardId.
     */
    private boolean adLoaded;
    /**
     * Full-screen readiness flag. It is reset before each load and set to true in onADReceive by
     * both full-screen listeners.
     */
    private boolean iadVideoLoaded;
    /**
     * Set to the code id in onADLoad by the two preload methods only. loadAndPlayReward resets it
     * and never sets it, so an ad loaded there is never reused by showTencentRewardVideo.
     */
    private String tencentRewardId = "";
    /**
     * Set only in getFullScreenIAD's onADReceive. loadAndPlayFullScreen resets it, so a
     * live-loaded full-screen ad is not matched for reuse.
     */
    private String tencentFullScreenId = "";
    /**
     * Each reward load method assigns a new object here before calling loadAD. loadAndPlayReward's
     * onADLoad reads this field, not the object that raised the callback.
     */
    private RewardVideoAD rewardVideoAD;

    /**
     * Shows the qq.e banner at the given position. It reuses the banner view only when a preload
     * has received an ad; otherwise it creates a new banner, adds it right away and loads it.
     * Unlike the TT banner methods, it replaces the container's layout params with new ones, so
     * margins and rules from earlier calls do not carry over.
     */
    public void showTencentBanner(String code_id, double xPoint, double yPoint) {
        // Detaches any banner view already in the container. Adding a view that still has a parent
        // throws IllegalStateException, and tencentBannerView may be re-added below.
        mBannerContainer.removeAllViews();
        mBannerContainer.setVisibility(View.VISIBLE);

        // New params start without ALIGN_PARENT_BOTTOM, so removeRule in the else branch finds
        // nothing to remove.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.leftMargin = (int) (xPoint * DensityUtil.getWindowWidth());

        int top = (int) yPoint;
        if (top == -1){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
        }else{
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.topMargin = (int) (yPoint * DensityUtil.getWindowWidth());
        }

        int windowWidth = DensityUtil.getWindowWidth();
        //单位dp
        float expressViewWidth = DensityUtil.px2dp(windowWidth);
        // The aspect here is 6.4 to 1, not the 6.66 used for TT banners. A 360 dp width gives
        // 56.25 dp of height.
        float expressViewHeight = expressViewWidth / 6.4f;

        //单位px
        layoutParams.width = (int) DensityUtil.dp2px(expressViewWidth);
        layoutParams.height = (int) DensityUtil.dp2px(expressViewHeight);

        // The container takes the banner's size, and the same params object is also passed to
        // addView for the banner view inside it.
        mBannerContainer.setLayoutParams(layoutParams);

        // A banner view that exists but has not yet received an ad is not reused. The else branch
        // destroys it through getBanner and starts a new one.
        if (tencentBannerView != null && tencentBannerLoaded){
            MobclickAgent.onEvent(JSBridge.mMainActivity,"banner_ylh_add_view");
            mBannerContainer.addView(tencentBannerView,layoutParams);
        }else {
            MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh");
            // getBanner adds the new view before loadAD is called, so the view sits in the
            // container while it loads.
            getBanner(code_id,layoutParams).loadAD();
        }
    }

    /**
     * Destroys any existing banner, creates a new one with a TencentBannerADListener and adds it
     * to the container with the given params. It does not change tencentBannerLoaded.
     */
    private UnifiedBannerView getBanner(String code_id, RelativeLayout.LayoutParams layoutParams) {
        if (tencentBannerView != null){
            mBannerContainer.removeView(tencentBannerView);
            tencentBannerView.destroy();
        }
        tencentBannerView = new UnifiedBannerView((Activity) mContext, "YOUR_GDT_APP_ID", code_id, new TencentBannerADListener());
        mBannerContainer.addView(tencentBannerView,layoutParams);
        return tencentBannerView;
    }

    /**
     * Hides and destroys the current qq.e banner and clears the loaded flag. It then preloads a
     * new banner for a fixed code id, so the next showTencentBanner can add it without loading.
     */
    public void hideTencentBanner() {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"hide_ylh_banner");
        mBannerContainer.setVisibility(View.GONE);
        mBannerContainer.removeAllViews();
        if (tencentBannerView != null){
            tencentBannerView.destroy();
            tencentBannerView = null;
        }
        tencentBannerLoaded = false;

        preLoadTencentBanner("4061014522135542");
    }

    public void preLoadTencentBanner(String code_id) {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh");
        // The banner is created but not added to any container. It only becomes visible once
        // showTencentBanner adds it after onADReceive.
        getPreBanner(code_id).loadAD();
    }

    /**
     * Creates a banner that is not attached to any container. Its onADReceive is the only place
     * where tencentBannerLoaded becomes true.
     */
    private UnifiedBannerView getPreBanner(String code_id) {
        if (tencentBannerView != null){
            mBannerContainer.removeView(tencentBannerView);
            tencentBannerView.destroy();
            tencentBannerView = null;
            tencentBannerLoaded = false;
        }
        tencentBannerView = new UnifiedBannerView((Activity) mContext, "YOUR_GDT_APP_ID", code_id, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (adError != null){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh_no_ad",""+adError.getErrorCode());
                }else {
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh_no_ad");
                }
            }

            @Override
            public void onADReceive() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh_receive");
                // Marks this banner as ready, which lets showTencentBanner add it instead of
                // loading a new one.
                tencentBannerLoaded = true;
            }

            @Override
            public void onADExposure() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh_exposure");
            }

            @Override
            public void onADClosed() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh_ad_close");
            }

            @Override
            public void onADClicked() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh_ad_click");
            }

            @Override
            public void onADLeftApplication() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh_left_application");
            }

            @Override
            public void onADOpenOverlay() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh_open_overlay");
            }

            @Override
            public void onADCloseOverlay() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"load_banner_ylh_close_overlay");
            }
        });

        return tencentBannerView;
    }

    /**
     * Creates a new interstitial through getIAD, applies the video play policy, starts loading and
     * then calls showGameLoading. Showing the ad and calling adCallback happen in
     * TencentInterstitialADListener, which receives the callback, the loading interface and the
     * ad.
     */
    public void loadTencentInteractionAd(String code_id,AdCallback adCallback, LoadingInterface loadingInterface) {
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_interaction_ylh");

        tencentInterstitialAd = getIAD(code_id,adCallback,loadingInterface);

        // Must run after getIAD has assigned tencentInterstitialAd, because setVideoOption reads
        // that field.
        setVideoOption();

        tencentInterstitialAd.loadAD();

        loadingInterface.showGameLoading(false,"");
    }
    /**
     * Closes and destroys any previous interstitial first. The listener is created before the ad,
     * because the constructor needs it, and receives the ad afterwards through setIad.
     */
    private UnifiedInterstitialAD getIAD(String code_id,AdCallback adCallback, LoadingInterface loadingInterface) {
        if (tencentInterstitialAd != null){
            tencentInterstitialAd.close();
            tencentInterstitialAd.destroy();
            tencentInterstitialAd = null;
        }
        TencentInterstitialADListener iadListener = new TencentInterstitialADListener();
        tencentInterstitialAd = new UnifiedInterstitialAD((Activity) mContext, "YOUR_GDT_APP_ID", code_id, iadListener);

        iadListener.setLoadingInterface(loadingInterface);
        iadListener.setAdCallback(adCallback);
        iadListener.setIad(tencentInterstitialAd);
        return tencentInterstitialAd;
    }
    /**
     * Takes the default autoplay policy from a plain VideoOption and turns it into a play policy
     * for the current network.
     */
    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder().build();
        tencentInterstitialAd.setVideoPlayPolicy(getVideoPlayPolicy(videoOption
                .getAutoPlayPolicy(), mContext));
    }

    /**
     * Maps ALWAYS to AUTO and NEVER to MANUAL. WIFI becomes AUTO only when Wi-Fi is connected, so
     * on mobile data it gives MANUAL. Any other value gives UNKNOWN.
     */
    public static int getVideoPlayPolicy(int autoPlayPolicy, Context context) {
        // 将gdt返回的自动播放策略转换为视频播放策略
        // 视频自动播放策略：AutoPlayPolicy.WIFI：仅在wifi条件下自动播放；
        // AutoPlayPolicy.ALWAYS: 在任何网络条件下都自动播放；AutoPlayPolicy:NEVER：任何网络条件下都不自动播放
        if (autoPlayPolicy == VideoOption.AutoPlayPolicy.ALWAYS) {
            return VideoOption.VideoPlayPolicy.AUTO;
        } else if (autoPlayPolicy == VideoOption.AutoPlayPolicy.WIFI) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null NetworkInfo, which getNetworkInfo returns when the device has no Wi-Fi type,
            // counts as disconnected.
            return (info == null || !info.isConnected()) ? VideoOption.VideoPlayPolicy.MANUAL
                    : VideoOption.VideoPlayPolicy.AUTO;
        } else if (autoPlayPolicy == VideoOption.AutoPlayPolicy.NEVER) {
            return VideoOption.VideoPlayPolicy.MANUAL;
        } else {
            return VideoOption.VideoPlayPolicy.UNKNOWN;
        }
    }

    /**
     * Preloads a qq.e reward ad whose listener only records readiness; every other callback is
     * empty. If showTencentRewardVideo plays this object, the caller's AdCallback gets no onPlay,
     * no onReward and no error.
     */
    public void preLoadTencentRewardVideo(String code_id, int orientation) {
        rewardVideoAD = new RewardVideoAD(mContext, "YOUR_GDT_APP_ID", code_id, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                adLoaded = true;
                tencentRewardId = code_id;
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
            }

            @Override
            public void onError(AdError adError) {
            }
        }, true);

        // The flags are reset after the new object is assigned and before loadAD, so a stale true
        // from an earlier ad cannot match while this one is loading.
        adLoaded = false;
        tencentRewardId = "";
        rewardVideoAD.loadAD();
    }

    /**
     * Preloads with a full listener bound to the given callback and key, so a later reuse of this
     * object reports to them. Its close handler calls this method again, so each close starts a
     * new preload for the same code id.
     */
    public void preLoadTencentRewardVideoBySelf(AdCallback adCallback, String key, String code_id, int orientation) {
        rewardVideoAD = new RewardVideoAD(mContext, "YOUR_GDT_APP_ID", code_id, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                adLoaded = true;
                tencentRewardId = code_id;
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_loaded");
            }

            @Override
            public void onVideoCached() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_cache");
            }

            @Override
            public void onADShow() {
                LogUtil.log("ad_reward","onADShow");
                adCallback.onPlay(key);
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_show");
            }

            @Override
            public void onADExpose() {
                LogUtil.log("ad_reward","onADExpose");
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_expose");
            }

            @Override
            public void onReward() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_reward");
                LogUtil.log("ad_reward","onReward");
            }

            @Override
            public void onADClick() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_click");
                LogUtil.log("ad_reward","onADClick");
            }

            @Override
            public void onVideoComplete() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_complete");
                LogUtil.log("ad_reward","onVideoComplete");
                // The reward comes from video completion. onReward above only logs.
                adCallback.onReward(key);
            }

            @Override
            public void onADClose() {
                LogUtil.log("ad_reward","onADClose");
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_close");
                // Each close creates a new rewardVideoAD with the same callback and key.
                preLoadTencentRewardVideoBySelf(adCallback,key,code_id,orientation);
            }

            @Override
            public void onError(AdError adError) {
                LogUtil.log("ad_reward","onError");
                if (adError != null){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_error",""+adError.getErrorCode());
                    adCallback.onError(adError.getErrorCode(),adError.getErrorMsg());
                }else {
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_error");
                    // A null error becomes onError(-6, "unknown error"), the same code the other
                    // qq.e paths use.
                    adCallback.onError(-6,"unknown error");
                }
            }
        }, true);

        adLoaded = false;
        tencentRewardId = "";
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_ylh");
        rewardVideoAD.loadAD();
    }

    /**
     * Reuses the stored ad only when it was loaded for this code id, has not been shown and has
     * more than a second left before expiry. Failing any of these checks leads to
     * loadAndPlayReward. On the reuse path the listener chosen at preload time handles events, so
     * key and adCallback are used only on the load path.
     */
    public void showTencentRewardVideo(String code_id,String key,int orientation,AdCallback adCallback, LoadingInterface loadingInterface) {
        LogUtil.log("showTencentRewardVideo");
        if (adLoaded && rewardVideoAD != null && tencentRewardId.equals(code_id)){
            if (!rewardVideoAD.hasShown()){
                // The ad must have more than one second left. With an expire timestamp of 60000, a
                // clock of 58999 plays the ad and a clock of 59000 reloads.
                if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000){
                    LogUtil.log("showTencentRewardVideo__rewardVideoAD");
                    rewardVideoAD.showAD();
                    // The eCPM and its level are sent as event attributes right after showAD.
                    Map<String,Object> map = new HashMap<>();
                    map.put("ecpm",rewardVideoAD.getECPM());
                    map.put("ecpm_level",rewardVideoAD.getECPMLevel());
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ecpm_info",map);

                    LogUtil.log("video---ecpm---show--==" + rewardVideoAD.getECPM() + "--ecpm_level--" + rewardVideoAD.getECPMLevel());
                }else {
                    //过期
                    LogUtil.log("showTencentRewardVideo__A");
                    loadAndPlayReward(code_id,key,orientation,adCallback,loadingInterface);
                }
            }else {
                LogUtil.log("showTencentRewardVideo__B");
                loadAndPlayReward(code_id,key,orientation,adCallback,loadingInterface);
            }
        }else {
            LogUtil.log("showTencentRewardVideo__C");
            loadAndPlayReward(code_id,key,orientation,adCallback,loadingInterface);
        }
    }

    /**
     * Loads a new reward ad and shows it from onADLoad when it has not been shown and has more
     * than a second left. Otherwise it reports onError -5 for an expired ad or -4 for an already
     * shown ad. tencentRewardId is never set here, so this object is not reused by
     * showTencentRewardVideo.
     */
    private void loadAndPlayReward(String code_id,String key,int orientation,AdCallback adCallback, LoadingInterface loadingInterface) {
        loadingInterface.showGameLoading(false,"");
        rewardVideoAD = new RewardVideoAD(mContext, "YOUR_GDT_APP_ID", code_id, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_loaded");
                LogUtil.log("ad_reward","onADLoad");
                adLoaded = true;
                // adLoaded was set just above, so this branch runs only when rewardVideoAD is
                // null, and then reports onAdEmpty with type 1.
                if (!(adLoaded && rewardVideoAD != null)){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_play_error","-3");
                    adCallback.onAdEmpty(key,1);
                    return;
                }
                if (!rewardVideoAD.hasShown()){
                    if (SystemClock.elapsedRealtime() < rewardVideoAD.getExpireTimestamp() - 1000){
                        LogUtil.log("video---ecpm--load-show--==" + rewardVideoAD.getECPM() + "--ecpm_level--" + rewardVideoAD.getECPMLevel());
                        Map<String,Object> map = new HashMap<>();
                        map.put("ecpm",rewardVideoAD.getECPM());
                        map.put("ecpm_level",rewardVideoAD.getECPMLevel());
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ecpm_info",map);
                        rewardVideoAD.showAD();
                    }else {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_play_error","-1");
                        adCallback.onError(-5,"ad is expire");
                    }
                }else {
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_play_error","-2");
                    adCallback.onError(-4,"ad is shown");
                }
            }

            @Override
            public void onVideoCached() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_cache");
                LogUtil.log("ad_reward","onVideoCached");
            }

            @Override
            public void onADShow() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_show");
                LogUtil.log("ad_reward","onADShow");
                adCallback.onPlay(key);
            }

            @Override
            public void onADExpose() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_expose");
                LogUtil.log("ad_reward","onADExpose");
            }

            @Override
            public void onReward() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_reward");
                LogUtil.log("ad_reward","onReward");
            }

            @Override
            public void onADClick() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_click");
                LogUtil.log("ad_reward","onADClick");
            }

            @Override
            public void onVideoComplete() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_complete");
                LogUtil.log("ad_reward","onVideoComplete");
                // The reward is sent on video completion. onReward above only logs.
                adCallback.onReward(key);
            }

            @Override
            public void onADClose() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_close");
                LogUtil.log("ad_reward","onADClose");
                // Preloads the next ad through preLoadTencentRewardVideoBySelf, so a later
                // showTencentRewardVideo with the same code id reports to this callback and key.
                preLoadTencentRewardVideoBySelf(adCallback,key,code_id,orientation);
            }

            @Override
            public void onError(AdError adError) {
                LogUtil.log("ad_reward","onError");
                // Empty codes give onAdEmpty with type 1, and other errors give the SDK's code. A
                // null error is not empty, so it reaches onError as -6.
                if (isTencentAdEmpty(adError)){
                    adCallback.onAdEmpty(key,1);
                }else {
                    if (adError != null){
                        adCallback.onError(adError.getErrorCode(),adError.getErrorMsg());
                    }else {
                        adCallback.onError(-6,"unknown error");
                    }
                }
                if (adError != null){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_error",""+adError.getErrorCode());
                }else {
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"reward_ylh_ad_error");
                }
            }
        }, true);

        // The flags are reset before loadAD, so the reuse check in showTencentRewardVideo cannot
        // match this object while it loads.
        adLoaded = false;
        tencentRewardId = "";
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_reward_ylh");
        rewardVideoAD.loadAD();
    }

    /**
     * Creates the ad, applies the video options, clears the readiness flags and then loads. The
     * getFullScreenIAD listener sets the flags on receive and only logs otherwise, so showing this
     * preloaded ad sends nothing to any AdCallback.
     */
    public void preLoadTencentFullScreenVideo(String code_id, int orientation) {
        tencentFullScreenAd = getFullScreenIAD(code_id);

        setFullScreenVideoOption();

        iadVideoLoaded = false;
        tencentFullScreenId = "";
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_ylh");
        tencentFullScreenAd.loadFullScreenAD();
    }

    /**
     * Turns off muted autoplay and passes 0 as both the minimum and maximum video duration. It
     * reads tencentFullScreenAd, so that field must already be assigned.
     */
    private void setFullScreenVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        tencentFullScreenAd.setVideoOption(videoOption);

        // 设置视频播放的最小时长
        tencentFullScreenAd.setMinVideoDuration(0);

        // 设置视频播放的最大时长
        tencentFullScreenAd.setMaxVideoDuration(0);
    }

    /**
     * Closes and destroys the previous full-screen ad, then creates a new one. Its listener
     * records the code id and readiness on receive and only logs the other events.
     */
    private UnifiedInterstitialAD getFullScreenIAD(String code_id){
        if (tencentFullScreenAd != null){
            tencentFullScreenAd.close();
            tencentFullScreenAd.destroy();
            tencentFullScreenAd = null;
        }

        tencentFullScreenAd = new UnifiedInterstitialAD((Activity) mContext, "YOUR_GDT_APP_ID", code_id, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                iadVideoLoaded = true;
                tencentFullScreenId = code_id;
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_receive");
            }

            @Override
            public void onVideoCached() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_cache");
            }

            @Override
            public void onNoAD(AdError adError) {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_no_ad");
            }

            @Override
            public void onADOpened() {

                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_open");
            }

            @Override
            public void onADExposure() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_exposure");
            }

            @Override
            public void onADClicked() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_click");
            }

            @Override
            public void onADLeftApplication() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_left_application");
            }

            @Override
            public void onADClosed() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_close");
            }
        });

        return tencentFullScreenAd;
    }

    /**
     * Shows the preloaded ad directly when it is ready and matches code_id. That path skips
     * showGameLoading and uses none of key, orientation or adCallback, which are passed on only to
     * loadAndPlayFullScreen.
     */
    public void showTencentFullScreenVideo(String code_id, String key,int orientation,AdCallback adCallback, LoadingInterface loadingInterface) {
        if (iadVideoLoaded && tencentFullScreenAd != null && tencentFullScreenId.equals(code_id)){
            tencentFullScreenAd.showFullScreenAD((Activity) mContext);
        }else {
            loadAndPlayFullScreen(code_id,key,orientation,adCallback,loadingInterface);
        }
    }

    /**
     * Shows the loading state, replaces any existing full-screen ad, loads a new one and shows it
     * from onADReceive. The media listener attached there sends onPlay, onReward and video errors
     * to adCallback.
     */
    private void loadAndPlayFullScreen(String code_id, String key,int orientation,AdCallback adCallback, LoadingInterface loadingInterface) {
        loadingInterface.showGameLoading(false,"");
        if (tencentFullScreenAd != null){
            tencentFullScreenAd.close();
            tencentFullScreenAd.destroy();
            tencentFullScreenAd = null;
        }

        tencentFullScreenAd = new UnifiedInterstitialAD((Activity) mContext, "YOUR_GDT_APP_ID", code_id, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtil.log("ad_fullscreen","onADReceive");
                // Only iadVideoLoaded is set. tencentFullScreenId stays empty, so
                // showTencentFullScreenVideo will not reuse this ad.
                iadVideoLoaded = true;
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_receive");
                // The media listener is attached on receive, before showFullScreenAD, so video
                // start, completion and errors reach adCallback.
                tencentFullScreenAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogUtil.log("ad_fullscreen","--onVideoInit");

                    }

                    @Override
                    public void onVideoLoading() {
                        LogUtil.log("ad_fullscreen","--onVideoLoading");

                    }

                    @Override
                    public void onVideoReady(long l) {
                        LogUtil.log("ad_fullscreen","--onVideoReady");

                    }

                    @Override
                    public void onVideoStart() {
                        LogUtil.log("ad_fullscreen","--onVideoStart");
                        adCallback.onPlay(key);
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_video_play_start");
                    }

                    @Override
                    public void onVideoPause() {
                        LogUtil.log("ad_fullscreen","--onVideoPause");
                    }

                    @Override
                    public void onVideoComplete() {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_video_play_complete");
                        LogUtil.log("ad_fullscreen","--onVideoComplete");
                        // The reward is tied to video completion. Closing early produces onPlay
                        // without onReward.
                        adCallback.onReward(key);
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        LogUtil.log("ad_fullscreen","--onVideoError");
                        if (adError != null){
                            MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_video_play_error",""+adError.getErrorCode());
                            adCallback.onError(adError.getErrorCode(),adError.getErrorMsg());
                        }else {
                            MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_video_play_error");
                            adCallback.onError(-6,"unknown error");
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_video_page_open");
                        LogUtil.log("ad_fullscreen","--onVideoPageOpen");

                    }

                    @Override
                    public void onVideoPageClose() {
                        MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_video_page_close");
                        LogUtil.log("ad_fullscreen","--onVideoPageClose");
                    }
                });
                tencentFullScreenAd.showFullScreenAD((Activity) mContext);
            }

            @Override
            public void onVideoCached() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_cache");
                LogUtil.log("ad_fullscreen","onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                // Empty codes give onAdEmpty with type 1. Other errors give the SDK's code, and a
                // null error gives -6.
                if (isTencentAdEmpty(adError)){
                    adCallback.onAdEmpty(key,1);
                }else {
                    if (adError != null){
                        adCallback.onError(adError.getErrorCode(),adError.getErrorMsg());
                    }else {
                        adCallback.onError(-6,"unknown error");
                    }
                }
                if (adError != null){
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_no_ad",""+adError.getErrorCode());
                }else {
                    MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_no_ad");
                }
                LogUtil.log("ad_fullscreen","onNoAD");
            }

            @Override
            public void onADOpened() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_open");
                LogUtil.log("ad_fullscreen","onADOpened");
            }

            @Override
            public void onADExposure() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_exposure");
                LogUtil.log("ad_fullscreen","onADExposure");
            }

            @Override
            public void onADClicked() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_click");
                LogUtil.log("ad_fullscreen","onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_left_application");
                LogUtil.log("ad_fullscreen","onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                MobclickAgent.onEvent(JSBridge.mMainActivity,"fullscreen_ylh_ad_close");
                // Closing preloads a replacement through preLoadTencentFullScreenVideo, whose
                // listener sends nothing to adCallback.
                preLoadTencentFullScreenVideo(code_id,orientation);
                LogUtil.log("ad_fullscreen","onADClosed");
            }
        });
        // The options are applied after the ad is constructed and before loadFullScreenAD, in the
        // same order as the preload path.
        setFullScreenVideoOption();
        iadVideoLoaded = false;
        tencentFullScreenId = "";
        MobclickAgent.onEvent(JSBridge.mMainActivity,"load_fullscreen_ylh");
        tencentFullScreenAd.loadFullScreenAD();
    }

    /**
     * Treats three TT error codes as no fill and every other code as an error. loadRewardVideo and
     * loadFullScreenVideo use this to choose between onAdEmpty and onError.
     */
    private boolean isAdEmpty(int code){
        if (code == 40020 || code == -3 || code == 20001){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Reports results back to callers. key is the caller's own value passed back unchanged.
     * onAdEmpty's type is 0 from the TT load paths and 1 from the qq.e paths. onReward is called
     * on video completion, not on skip or close.
     */
    public interface AdCallback {
        void onError(int code, String msg);
        void onAdEmpty(String key,int type);
        void onPlay(String key);
        void onReward(String key);
    }
}
