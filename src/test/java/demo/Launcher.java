/*
 * A printing entry point rather than a check: it asserts nothing. It reports, in order, the
 * launched class, the permission MainActivity requested, and whether a splash dialog is up. After
 * granting READ_PHONE_STATE and draining the looper, it lists the views in game_content and every
 * script line logged under ConchJNI.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalraria.plane.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, under Robolectric as the host: launches MainActivity, answers
 * the permission prompt as a user who allows it, runs the main looper, then prints the screen.
 * Run it with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() {
        // setup() performs the full launch, so the permission request and the splash have already
        // happened before the prints.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Launched " + activity.getComponentName().getClassName());
        // Assumes the launch requested at least one permission, and prints the first one
        // requested.
        System.out.println("Permission asked: " + shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Dialog splash = ShadowDialog.getLatestDialog();
        // Guarded against null in case no dialog has been shown.
        System.out.println("Splash dialog showing: " + (splash != null && splash.isShowing()));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Delivered directly, as Android would once the user allows the permission.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the work posted in response to the grant, before the screen is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Permission granted by the user");
        ViewGroup gameContent = activity.findViewById(R.id.game_content);
        System.out.println("game_content holds " + gameContent.getChildCount() + " view(s)");
        for (int i = 0; i < gameContent.getChildCount(); i++) {
            View view = gameContent.getChildAt(i);
            // TextViews also print their text.
            System.out.println("  " + view.getClass().getName()
                    + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
        }
        System.out.println("Script calls through ConchJNI.RunJS:");
        // Each line is one script call the native side passed to the game.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
            System.out.println("  " + item.msg);
        }
    }
}
