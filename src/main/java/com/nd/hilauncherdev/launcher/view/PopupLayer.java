/*
 * Popups are added as children of this frame layer. It counts as showing only while it is visible
 * and has at least one child, and BACK then removes every child at once.
 */
package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.framework.LauncherWidgetListener;

/**
 * The layer over the screens that popups show in; BACK closes what it shows.
 */
public class PopupLayer extends FrameLayout implements LauncherWidgetListener {
    public PopupLayer(Context context) {
        super(context);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE && getChildCount() > 0;
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        // Only BACK while something shows is consumed; other keys, and BACK on an empty or hidden
        // layer, return false so the caller handles them.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            removeAllViews();
            return true;
        }
        return false;
    }
}
