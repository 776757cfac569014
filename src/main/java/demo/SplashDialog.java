/*
 * Wraps a full-screen dialog with no title bar around the splash_dialog layout. It keeps
 * references to the root, tips and percent views so the setters can change them in place. Show it
 * with showSplash. The setters only change views, so they work whether or not the dialog is
 * showing.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalraria.plane.R;

/**
 * Full-screen loading screen shown while the game starts. The game script controls it through
 * JSBridge: tips, percent, colours and text visibility, and hides it once it is ready.
 */
public class SplashDialog extends Dialog {
    private View mRoot;
    private TextView mTips;
    private TextView mPercent;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        mRoot = findViewById(R.id.splash_root);
        mTips = findViewById(R.id.splash_tips);
        mPercent = findViewById(R.id.splash_percent);
        // Only the script may close the splash, through hideSplash.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    /**
     * Does nothing when the splash is already hidden, so repeated hide calls have no further
     * effect.
     */
    public void dismissSplash() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setFontColor(int color) {
        mTips.setTextColor(color);
        mPercent.setTextColor(color);
    }

    /**
     * Puts one tip per line: ["a","b"] becomes "a\nb".
     */
    public void setTips(String[] tips) {
        mTips.setText(TextUtils.join("\n", tips));
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    /**
     * An input of 42 shows as "42%"; no range is enforced.
     */
    public void setPercent(int percent) {
        mPercent.setText(percent + "%");
    }

    public void showTextInfo(boolean isShow) {
        // INVISIBLE rather than GONE, so the layout keeps the space of the hidden texts.
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        mTips.setVisibility(visibility);
        mPercent.setVisibility(visibility);
    }
}
