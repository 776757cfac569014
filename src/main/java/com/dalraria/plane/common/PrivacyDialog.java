/*
 * Shows a modal consent prompt and reports the user's choice to one registered callback. Create it
 * with a Context, set the callback, then call show. Each button forwards to the matching callback
 * method.
 */
package com.dalraria.plane.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalraria.plane.R;

/**
 * Asks the user to agree to the user agreement and privacy policy before the game starts.
 */
public class PrivacyDialog {
    private Context mContext;
    private PrivacyCallback mPrivacyCallback;

    public PrivacyDialog(Context context) {
        mContext = context;
    }

    /**
     * Must be set before the user can tap a button, because both click handlers call this callback
     * directly.
     */
    public void setPrivacyCallback(PrivacyCallback privacyCallback) {
        mPrivacyCallback = privacyCallback;
    }

    public void show() {
        // The dialog is not cancelable, so back or a touch outside cannot close it; the user has
        // to agree or refuse.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPrivacyCallback.onAgree();
                    }
                })
                .setNegativeButton(R.string.privacy_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPrivacyCallback.onRefuse();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Implemented by the caller; for each shown dialog, the method for the tapped button runs.
     */
    public interface PrivacyCallback {
        void onRefuse();

        void onAgree();
    }
}
