/*
 * Reports each callback of a com.qq.e unified banner ad to Umeng through MobclickAgent.onEvent,
 * with JSBridge.mMainActivity as context and a LOAD_BANNER_YLH constant as event ID. It holds no
 * state and does not act on the banner itself.
 */
package com.dalraria.plane.ad;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import demo.JSBridge;

public class TencentBannerADListener implements UnifiedBannerADListener {
    @Override
    public void onNoAD(AdError adError) {
        // With an AdError, its numeric code becomes a string label, so code 42 is logged as "42".
        // Without one, the event is logged with no label and the null is never dereferenced.
        if (adError != null){
            MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_BANNER_YLH_NO_AD, adError.getErrorCode() + "");
        } else {
            MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_BANNER_YLH_NO_AD);
        }
    }

    @Override
    public void onADReceive() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_BANNER_YLH_RECEIVE);
    }

    @Override
    public void onADExposure() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_BANNER_YLH_EXPOSURE);
    }

    @Override
    public void onADClosed() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_BANNER_YLH_AD_CLOSE);
    }

    @Override
    public void onADClicked() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_BANNER_YLH_AD_CLICK);
    }

    @Override
    public void onADLeftApplication() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_BANNER_YLH_LEFT_APPLICATION);
    }

    @Override
    public void onADOpenOverlay() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_BANNER_YLH_OPEN_OVERLAY);
    }

    @Override
    public void onADCloseOverlay() {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.LOAD_BANNER_YLH_CLOSE_OVERLAY);
    }
}
