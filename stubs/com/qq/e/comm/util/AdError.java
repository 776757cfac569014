// Stand-in for the ad SDK's AdError: a plain error code and message.
package com.qq.e.comm.util;

public class AdError {
    private static Integer nextLoadFailure;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    // Test hook: the next load of any kind fails with this code instead of filling.
    public static synchronized void failNextLoad(int code) {
        nextLoadFailure = code;
    }

    // Called by every load; returns the pending failure (and clears it), or null to fill.
    public static synchronized AdError takeLoadFailure() {
        if (nextLoadFailure == null) {
            return null;
        }
        AdError error = new AdError(nextLoadFailure, "no ad to show");
        nextLoadFailure = null;
        return error;
    }
}
