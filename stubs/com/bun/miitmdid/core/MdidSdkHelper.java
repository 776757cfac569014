// Stand-in for the device id service: answers later on the main looper with a per-process id.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String TAG = "MdidSdkHelper";
    private static final int RESULT_ASYNC = 1008614;
    private static final String OAID = UUID.randomUUID().toString();

    public static int InitSdk(Context context, boolean logOn, final IIdentifierListener listener) {
        Log.i(TAG, "InitSdk");
        final IdSupplier supplier = new IdSupplier() {
            @Override
            public String getOAID() {
                return OAID;
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always reports the id as supported; the real SDK can answer false on devices
                    // without the service.
                    listener.OnSupport(true, supplier);
                }
            }
        });
        return RESULT_ASYNC;
    }
}
