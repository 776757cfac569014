/*
 * Receives app-download callbacks from the bytedance SDK for an app advertised in a CSJ banner and
 * reports four of them to Umeng through MobclickAgent.onEvent, using JSBridge.mMainActivity as
 * context and a BANNER_CSJ download constant from EventConstant as event ID. The idle and paused
 * callbacks are left empty, and the byte counts and names passed in are never read.
 */
package com.dalraria.plane.ad;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.umeng.analytics.MobclickAgent;

import demo.JSBridge;

public class BannerDownloadListener implements TTAppDownloadListener {
    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.BANNER_CSJ_DOWNLOAD_ACTIVE);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.BANNER_CSJ_DOWNLOAD_FAIL);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.BANNER_CSJ_DOWNLOAD_FINISH);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        MobclickAgent.onEvent(JSBridge.mMainActivity, EventConstant.BANNER_CSJ_DOWNLOAD_INSTALL);
    }
}
