/*
 * Returns the device id the app reports. That is ANDROID_ID when it is non-empty; otherwise it is
 * a random id created on first need and stored in the private preferences "PLANE" under
 * "DEVICE_ID", so later calls return the same value.
 */
package demo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A stable id of this device: the system's ANDROID_ID, or, where the system gives none, an id
 * made once and kept in the app's preferences.
 */
public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences settings = context.getSharedPreferences("PLANE", Context.MODE_PRIVATE);
        String deviceId = settings.getString("DEVICE_ID", null);
        if (deviceId == null) {
            // A UUID with its dashes removed, leaving 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is stored before it is returned.
            settings.edit().putString("DEVICE_ID", deviceId).commit();
        }
        return deviceId;
    }
}
