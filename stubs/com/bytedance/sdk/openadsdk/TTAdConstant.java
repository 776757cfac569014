// Stand-in for the ad SDK's TTAdConstant: the constants the app compares against.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 2;

    private TTAdConstant() {
    }

    /**
     * Only two scenes; the real enum has many more.
     */
    public enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
