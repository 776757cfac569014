/*
 * Shared helpers for the Robolectric tests. They launch MainActivity through its full start-up,
 * answer its permission request, click dialog buttons, drain the main looper, and read captured
 * log messages by tag.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches MainActivity as Android does and answers its permission prompt as a user would.
 */
class AppTestSupport {

    static ActivityController<MainActivity> launch() {
        // setup() runs create, start, post-create and resume, then makes the activity visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static MainActivity launchGranted() {
        MainActivity activity = launch().get();
        answerPermission(activity, true);
        return activity;
    }

    static void answerPermission(MainActivity activity, boolean granted) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (granted) {
            // Granting in the shadow application makes later permission checks pass; a denial only
            // reports the result.
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        // Delivers the answer with request code 1001, as Android would after the prompt.
        activity.onRequestPermissionsResult(1001, new String[]{permission},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The prompt itself was started for result; it is answered now.
        shadowOf(activity).getNextStartedActivityForResult();
        idle();
    }

    static void click(AlertDialog dialog, int button) {
        // idle runs whatever the click handler posted.
        dialog.getButton(button).performClick();
        idle();
    }

    static void idle() {
        // Runs every task that is already due; delayed tasks need idleFor to advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        // Collects only the message text, in the order it was logged.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
