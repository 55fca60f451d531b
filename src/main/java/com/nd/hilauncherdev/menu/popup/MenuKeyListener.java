/*
 * Attached to the menu popup's views, it consumes MENU and BACK and dismisses the popup when the
 * key is released.
 */
package com.nd.hilauncherdev.menu.popup;

import android.view.KeyEvent;
import android.view.View;

/**
 * MENU or BACK while the launcher menu is up closes it.
 */
class MenuKeyListener implements View.OnKeyListener {
    final LauncherMenuPopup popup;

    MenuKeyListener(LauncherMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Down and up are both consumed, but only the release dismisses.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                popup.dismiss();
            }
            return true;
        }
        return false;
    }
}
