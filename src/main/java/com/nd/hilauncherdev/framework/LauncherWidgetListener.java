package com.nd.hilauncherdev.framework;

import android.view.KeyEvent;

/**
 * A launcher part (drawer, folder, panel) that is offered the launcher's key presses first.
 */
public interface LauncherWidgetListener {

    /** True when the key was used and the launcher's default handling is to be skipped. */
    boolean onKeyDownProcess(int keyCode, KeyEvent event);
}
