/*
 * Checks JSBridge's calls that are not about ads, on a launched MainActivity with the permission
 * granted. It covers the device id and open id, toast and log, the agreement pages, splash
 * control, the phone brand, the IMEI choice, and the random string. Static JSBridge fields such as
 * DEVICE_ID and UID are read or set directly. Results are checked through views, started intents
 * and captured logs.
 */
package demo;

import static demo.AppTestSupport.idle;
import static demo.AppTestSupport.launchGranted;
import static demo.AppTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.dalraria.plane.R;
import com.dalraria.plane.activity.FragmentsActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScriptCallsTest {

    @Test
    public void openIdIsTheDeviceIdCachedAndReported() {
        launchGranted();

        // getOpenId returns the device id, keeps it in DEVICE_ID and logs a login line with it
        // under Tracking; a second call returns the same value.
        String id = JSBridge.getOpenId();

        assertFalse(id.isEmpty());
        assertEquals(id, JSBridge.getOpenId());
        assertEquals(id, JSBridge.DEVICE_ID);
        assertTrue(logs("Tracking").contains("login " + id));
    }

    @Test
    public void deviceIdIsTheSystemIdWhenThereIsOneElseAKeptOne() {
        MainActivity activity = launchGranted();
        // With ANDROID_ID cleared, the kept id is used, and it stays the same across calls.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        String kept = DeviceIdUtils.getDeviceId(activity);
        assertEquals(kept, DeviceIdUtils.getDeviceId(activity));

        // Once a system id is present, it is returned instead of the kept one.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceIdUtils.getDeviceId(activity));
    }

    @Test
    public void toastAndLogCalls() {
        launchGranted();

        JSBridge.showToast("你好");
        JSBridge.appLog("level 3");
        idle();

        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        // appLog writes under the tag JSBridge with the prefix "appLog==".
        assertTrue(logs("JSBridge").contains("appLog==level 3"));
    }

    @Test
    public void agreementPagesOpenWithTheirTitleAndText() {
        MainActivity activity = launchGranted();

        JSBridge.showUserContract();
        idle();
        // Each call starts FragmentsActivity with its Title. page builds that activity from the
        // intent and returns its body text, and the two texts must differ.
        String contract = page(shadowOf(activity).getNextStartedActivity(), "用户协议");
        JSBridge.showUserPrivacy();
        idle();
        String privacy = page(shadowOf(activity).getNextStartedActivity(), "隐私协议");
        assertNotEquals(contract, privacy);
    }

    private static String page(Intent intent, String title) {
        assertEquals(FragmentsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("Title"));
        FragmentsActivity page = Robolectric.buildActivity(FragmentsActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) page.findViewById(R.id.page_title)).getText().toString());
        String text = ((TextView) page.findViewById(R.id.page_text)).getText().toString();
        assertFalse(text.isEmpty());
        return text;
    }

    @Test
    public void scriptControlsTheSplash() throws Exception {
        launchGranted();
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView tips = splash.findViewById(R.id.splash_tips);
        TextView percent = splash.findViewById(R.id.splash_percent);

        // Tips are joined with newlines, and loading(42) shows "42%". Six-digit colours get full
        // alpha, so "#FFCC00" becomes 0xFFFFCC00. showTextInfo(false) makes the texts invisible.
        JSBridge.setTips(new JSONArray("[\"躲开子弹\",\"收集金币\"]"));
        JSBridge.loading(42);
        JSBridge.setFontColor("#FFCC00");
        JSBridge.bgColor("#102030");
        JSBridge.showTextInfo(false);
        idle();

        assertEquals("躲开子弹\n收集金币", tips.getText().toString());
        assertEquals("42%", percent.getText().toString());
        assertEquals(0xFFFFCC00, percent.getCurrentTextColor());
        assertEquals(0xFF102030, ((ColorDrawable) splash.findViewById(R.id.splash_root).getBackground()).getColor());
        assertEquals(View.INVISIBLE, tips.getVisibility());

        // Showing the texts again and hiding the splash run in one idle, and the splash ends up
        // dismissed.
        JSBridge.showTextInfo(true);
        JSBridge.hideSplash();
        idle();

        assertEquals(View.VISIBLE, percent.getVisibility());
        assertFalse(splash.isShowing());
    }

    @Test
    public void phoneInfoIsTheLowerCasedBrandOrEmpty() {
        // The brand is lower-cased, and an empty brand stays empty.
        ShadowBuild.setBrand("HUAWEI");
        assertEquals("huawei", JSBridge.getPhoneInfo());
        ShadowBuild.setBrand("");
        assertEquals("", JSBridge.getPhoneInfo());
    }

    @Test
    public void doTestPicksTheImeiBySlots() {
        MainActivity activity = launchGranted();
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        // Slot 0 alone gives its own IMEI. With both slots set, slot 1's IMEI is returned. With
        // slot 0 cleared, the answer is empty even though slot 1 is still set.
        shadowOf(tm).setImei(0, "861111");
        assertEquals("861111", JSBridge.doTest());
        shadowOf(tm).setImei(1, "860000");
        assertEquals("860000", JSBridge.doTest());
        shadowOf(tm).setImei(0, null);
        assertEquals("", JSBridge.doTest());
    }

    @Test
    public void randomStrIsTheMd5OfIdsDrawsAndTime() throws Exception {
        launchGranted();
        JSBridge.DEVICE_ID = "dev";
        JSBridge.UID = "7";

        String md5 = JSBridge.generateRandomStr();

        List<String> lines = logs("generateRandomStr");
        // The sixth logged line holds originStr. It is DEVICE_ID, then UID, then a draw of 5 to 10
        // digits, then a 13-digit millisecond time; for example "dev7", then "48213", then the
        // time.
        String origin = lines.get(5).substring("originStr=".length());
        assertTrue(origin.matches("dev7\\d{5,10}\\d{13}"));
        byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(StandardCharsets.UTF_8));
        // The result is the MD5 of that string as 32 lower-case hex digits, zero-padded, and a
        // second call must give a different value.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), md5);
        assertNotEquals(md5, JSBridge.generateRandomStr());
    }
}
