/*
 * Drives MainActivity through its start sequence under Robolectric. At launch it shows the splash
 * dialog and asks for READ_PHONE_STATE. Granting starts tracking, sets the OAID and adds the
 * engine view to game_content. Other tests follow the branches around that grant: denial, no
 * network, privacy consent, the update check and lifecycle forwarding. Each test launches through
 * AppTestSupport and answers the permission request, then reads shadows, the lines logged under a
 * tag and the child count of game_content. JSBridge.NEED_SHOW_PRIVACY and MainActivity.OAID are
 * statics shared across tests.
 */
package demo;

import static demo.AppTestSupport.answerPermission;
import static demo.AppTestSupport.click;
import static demo.AppTestSupport.idle;
import static demo.AppTestSupport.launch;
import static demo.AppTestSupport.launchGranted;
import static demo.AppTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.dalraria.plane.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.config.config;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * NEED_SHOW_PRIVACY is static and three tests set it to true; left set, it could carry into
     * later tests, which would then meet the privacy dialog and see no game view.
     */
    @After
    public void tearDown() {
        JSBridge.NEED_SHOW_PRIVACY = false;
    }

    /**
     * Counts the children of game_content; the tests read 0 as engine not started and 1 as
     * started, so a second child would fail every positive assertion.
     */
    private static int gameViews(MainActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.game_content)).getChildCount();
    }

    @Test
    public void grantStartsTrackingOaidAndEngine() {
        MainActivity activity = launch().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SplashDialog);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, gameViews(activity));
        // Cleared after launch and before the grant, so the non-null check below proves the grant
        // path set it rather than an earlier test.
        MainActivity.OAID = null;

        answerPermission(activity, true);

        assertTrue(logs("Tracking").get(0).startsWith("init appKey=YOUR_TRACKING_APP_KEY channelId=_default_"));
        assertNotNull(MainActivity.OAID);
        assertEquals(1, gameViews(activity));
    }

    @Test
    public void denialFinishesWithToast() {
        MainActivity activity = launch().get();
        // With a rationale to show, the denial below finishes with a toast; without one (the
        // shadow's default, as in the next test) the same denial opens a settings dialog instead.
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);

        answerPermission(activity, false);

        assertTrue(activity.isFinishing());
        assertEquals("缺少必要的权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, gameViews(activity));
    }

    @Test
    public void denialForGoodSendsUserToAppSettings() {
        MainActivity activity = launch().get();
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();

        answerPermission(activity, false);

        assertFalse(activity.isFinishing());
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // 33 is the code fed back through onActivityResult below; the data string names the app's
        // own package.
        assertEquals(33, started.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:com.dalraria.plane", started.intent.getDataString());

        // Back from the settings with the permission allowed: asked again, and the game starts.
        activity.onActivityResult(33, 0, null);
        // Compared by identity: a new PermissionsRequest object shows the activity asked again
        // instead of ending.
        assertTrue(shadowOf(activity).getLastRequestedPermission() != first);
        answerPermission(activity, true);
        assertEquals(1, gameViews(activity));
    }

    @Test
    public void noNetworkOpensWirelessSettingsAndRetriesOnReturn() {
        MainActivity activity = launch().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored further down.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the check after the grant sees no connection and shows the retry
        // dialog instead of starting the game.
        shadowOf(cm).setActiveNetworkInfo(null);

        answerPermission(activity, true);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        assertEquals(0, gameViews(activity));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainActivity.AR_CHECK_UPDATE, started.requestCode);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started.intent.getAction());

        // Back from settings with the network still off: asked again; then with it on: started.
        activity.onActivityResult(MainActivity.AR_CHECK_UPDATE, 0, null);
        // Both returns pass result code 0, and only the restored network changes the outcome, so
        // the activity checks the network again on every return.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals(0, gameViews(activity));
        shadowOf(cm).setActiveNetworkInfo(network);
        activity.onActivityResult(MainActivity.AR_CHECK_UPDATE, 0, null);
        assertEquals(1, gameViews(activity));
    }

    @Test
    public void noNetworkAnsweredNoFinishes() {
        MainActivity activity = launch().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        answerPermission(activity, true);

        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyAgreedIsStoredAndNotAskedAgain() {
        MainActivity first = launch().get();
        // Set after launch but before the grant, so the privacy step reads it once the permission
        // is answered.
        JSBridge.NEED_SHOW_PRIVACY = true;
        answerPermission(first, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, gameViews(first));

        click(dialog, AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, gameViews(first));
        // "PLANE" with mode 0 is the private preferences file where the agreement is kept.
        assertTrue(first.getSharedPreferences("PLANE", 0).getBoolean("AGREE_PRIVACY", false));

        // Clears the recorded dialogs so the null check below can only be about the second launch.
        ShadowAlertDialog.reset();
        MainActivity later = launch().get();
        JSBridge.NEED_SHOW_PRIVACY = true;
        answerPermission(later, true);
        // The stored agreement skips the dialog even with the flag set, and the game starts
        // directly.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, gameViews(later));
    }

    @Test
    public void privacyRefusedFinishes() {
        MainActivity activity = launch().get();
        JSBridge.NEED_SHOW_PRIVACY = true;
        answerPermission(activity, true);

        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
        assertEquals(0, gameViews(activity));
        assertFalse(activity.getSharedPreferences("PLANE", 0).getBoolean("AGREE_PRIVACY", false));
    }

    @Test
    public void updateCheckIsLeftToAutoUpdateApkUnlessTheKeyIsZero() {
        MainActivity activity = launch().get();
        List<Integer> answers = new ArrayList<>();
        ValueCallback<Integer> callback = answers::add;

        // With the key at 1 the check goes through AutoUpdateAPK, whose primed answer 2 reaches
        // the callback and writes one AutoUpdateAPK log line.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=1".getBytes()));
        AutoUpdateAPK.answerNext(2);
        activity.checkApkUpdate(activity, callback);
        // Lets the first check's answer arrive before the key changes, so the answers come in the
        // order 2, then 1.
        idle();
        // With the key at 0 AutoUpdateAPK is not used: the callback gets 1, and the 2 primed next
        // goes unused, as the single log line shows.
        config.GetInstance().init(new ByteArrayInputStream("IsHandleUpdateAPK=0".getBytes()));
        AutoUpdateAPK.answerNext(2);
        activity.checkApkUpdate(activity, callback);

        assertEquals(List.of(2, 1), answers);
        assertEquals(1, logs("AutoUpdateAPK").size());
        // Sets the primed answer again, since the second 2 was never taken.
        AutoUpdateAPK.answerNext(1);
    }

    @Test
    public void lifecycleReachesAnalyticsAndTheLoadedEngine() {
        ActivityController<MainActivity> controller = launch();
        // Before the grant there is no engine, so pause and resume reach analytics but write no
        // GameEngine lines.
        controller.pause().resume();
        assertTrue(logs("GameEngine").isEmpty());
        assertTrue(logs("MobclickAgent").contains("onPause MainActivity"));

        answerPermission(controller.get(), true);
        controller.get().showGameLoading(true, "加载中");
        controller.pause().resume().pause().stop().destroy();

        // Entry 0 is a line written after the grant. The next four follow pause, resume, pause and
        // destroy; stop writes no line of its own.
        assertEquals(List.of("onPause", "onResume", "onPause", "onDestroy"),
                logs("GameEngine").subList(1, 5));
        // The dialog opened last must already be closed by the time the activity is destroyed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
