/*
 * Writes debug-level log lines, under a tag the caller gives or under the fixed tag "plane".
 */
package com.dalraria.plane.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "plane";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
