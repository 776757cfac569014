/*
 * Reads sizes from the system-wide display metrics and converts between pixels and
 * density-independent units.
 */
package com.dalraria.plane.util;

import android.content.res.Resources;

/**
 * Sizes from the device's display.
 */
public class DensityUtil {

    /**
     * Width of the display in pixels.
     */
    public static int getWindowWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Divides by density: at density 3.0, 300 px becomes 100 dp. dp2px multiplies instead, so it
     * is the inverse.
     */
    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
