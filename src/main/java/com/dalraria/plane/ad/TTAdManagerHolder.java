/*
 * Keeps a process-wide flag so that the bytedance ad SDK is initialised at most once, and hands
 * out its TTAdManager only after that. init must run before get, or get throws a RuntimeException.
 */
package com.dalraria.plane.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns. A later init call, even with a different appId or
     * appName, does nothing.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId, String appName) {
        doInit(context, appId, appName);
    }

    private static void doInit(Context context, String appId, String appName) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(appId, appName));
            sInit = true;
        }
    }

    /**
     * Builds the SDK config from the caller's appId and appName. The other options are fixed here,
     * so they are the same for every init.
     */
    private static TTAdConfig buildConfig(String appId, String appName) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(appName)
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build();
    }
}
