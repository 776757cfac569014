/*
 * Runs a com.qq.e unified interstitial once it loads. On receipt it attaches a media listener for
 * video material, closes the game's loading dialog, shows the ad and logs the event. On failure it
 * closes the dialog and passes the error to the AdCallback. The other callbacks only log
 * LOAD_INTERACTION_YLH events.
 */
package com.dalraria.plane.ad;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.dalraria.plane.common.LoadingInterface;

import demo.JSBridge;

public class TencentInterstitialADListener implements UnifiedInterstitialADListener {
    /**
     * All three fields are filled only through the setters and are dereferenced without null
     * checks, so each setter must run before the SDK delivers onADReceive or onNoAD.
     */
    private AdUtil.AdCallback mAdCallback;
    private UnifiedInterstitialAD mIad;
    private LoadingInterface mLoadingInterface;

    @Override
    public void onADReceive() {
        // 2 = 视频物料
        if (mIad.getAdPatternType() == 2) {
            // 视频插屏（仅视频物料需要设置媒体监听）
            mIad.setMediaListener(new TencentInterstitialMediaADListener(mAdCallback, mLoadingInterface));
        }
        // The media listener is attached before show(), so video callbacks such as onVideoStart
        // reach it from the first play. The loading dialog is also closed before the ad is shown.
        mLoadingInterface.closeGameLoadingDialog();
        // 展示插屏 UI
        mIad.show();
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_INTERACTION_YLH_RECEIVE);
    }

    @Override
    public void onVideoCached() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_INTERACTION_YLH_CACHE);
    }

    @Override
    public void onNoAD(AdError adError) {
        mLoadingInterface.closeGameLoadingDialog();
        if (adError != null){
            MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_INTERACTION_YLH_ON_AD, adError.getErrorCode() + "");
            mAdCallback.onError(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_INTERACTION_YLH_ON_AD);
            // Without an AdError, the callback still fires, with code -6 and the message "unknown
            // error". Both branches of onNoAD therefore call onError.
            mAdCallback.onError(-6, "unknown error");
        }
    }

    @Override
    public void onADOpened() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_INTERACTION_YLH_AD_OPEN);
    }

    @Override
    public void onADExposure() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_INTERACTION_YLH_AD_EXPOSURE);
    }

    @Override
    public void onADClicked() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_INTERACTION_YLH_AD_CLICK);
    }

    @Override
    public void onADLeftApplication() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_INTERACTION_YLH_LEFT_APPLICATION);
    }

    @Override
    public void onADClosed() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_INTERACTION_YLH_AD_CLOSE);
    }

    public void setAdCallback(AdUtil.AdCallback adCallback) {
        mAdCallback = adCallback;
    }

    public void setIad(UnifiedInterstitialAD iad) {
        mIad = iad;
    }

    public void setLoadingInterface(LoadingInterface loadingInterface) {
        this.mLoadingInterface = loadingInterface;
    }
}
