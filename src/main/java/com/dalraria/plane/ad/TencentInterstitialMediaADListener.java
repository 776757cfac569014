/*
 * Listens to playback of a video interstitial from the com.qq.e SDK. It logs start, completion,
 * and detail-page open and close to Umeng, and leaves init, loading, ready and pause empty. On a
 * video error it closes the game's loading dialog and reports to the AdCallback it was built with.
 */
package com.dalraria.plane.ad;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.dalraria.plane.common.LoadingInterface;

import demo.JSBridge;

public class TencentInterstitialMediaADListener implements UnifiedInterstitialMediaListener {

    private AdUtil.AdCallback mAdCallback;
    private LoadingInterface mLoadingInterface;

    /**
     * TencentInterstitialADListener builds one of these per received video ad, passing its own
     * callback and loading interface. onVideoError dereferences the loading interface without a
     * check, so that interface must be non-null.
     */
    public TencentInterstitialMediaADListener(AdUtil.AdCallback adCallback, LoadingInterface loadingInterface) {
        this.mAdCallback = adCallback;
        this.mLoadingInterface = loadingInterface;
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long l) {

    }

    @Override
    public void onVideoStart() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.INTERACTION_YLH_VIDEO_START);
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.INTERACTION_YLH_VIDEO_COMPLETE);
    }

    @Override
    public void onVideoError(AdError adError) {
        mLoadingInterface.closeGameLoadingDialog();
        if (adError != null){
            // When an AdError is present, its code is logged as the label and is passed on, with
            // its message, to mAdCallback.onError.
            MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.INTERACTION_YLH_VIDEO_ERROR, adError.getErrorCode() + "");
            mAdCallback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }else {
            MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.INTERACTION_YLH_VIDEO_ERROR);
        }
    }

    @Override
    public void onVideoPageOpen() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.INTERACTION_YLH_VIDEO_PAGE_OPEN);
    }

    @Override
    public void onVideoPageClose() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.INTERACTION_YLH_VIDEO_PAGE_CLOSE);
    }
}
