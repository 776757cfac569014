// Stand-in for the device id service's loader; nothing native to load here.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {
    private static final String TAG = "JLibrary";

    public static void InitEntry(Context context) {
        Log.i(TAG, "InitEntry");
    }
}
