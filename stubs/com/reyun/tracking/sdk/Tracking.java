// Stand-in for the install/payment tracking service: calls are logged, the device id is local.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Unlike the real tracking service, which reports to its servers, this stub only logs each call,
 * and the device id is a random UUID made once per process.
 */
public class Tracking {
    private static final String TAG = "Tracking";
    private static String deviceId;

    public static synchronized void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        Log.i(TAG, "init appKey=" + appKey + " channelId=" + channelId + " deviceId=" + deviceId);
    }

    public static synchronized String getDeviceId() {
        Log.i(TAG, "getDeviceId " + deviceId);
        return deviceId;
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "login " + accountId);
    }

    public static void setPayment(String orderId, String type, String currency, float amount) {
        Log.i(TAG, "payment orderId=" + orderId + " type=" + type + " currency=" + currency + " amount=" + amount);
    }
}
