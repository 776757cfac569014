// Stand-in for the ad SDK's TTAdSdk: keeps the config and hands out one manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        // Only stores the config; the real init starts the SDK.
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
