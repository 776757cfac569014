/*
 * Lets ad code show and close a game loading dialog on some screen, and reach that screen's
 * Context.
 */
package com.dalraria.plane.common;

import android.content.Context;

/**
 * The screen that shows a loading dialog while an ad loads.
 */
public interface LoadingInterface {
    Context getContext();

    void showGameLoading(boolean cancelable, String message);

    void closeGameLoadingDialog();
}
