/*
 * Fades out and hides the launcher's overlay when the menu popup closes, but only if the overlay
 * is visible, so the fade is not replayed once it is already hidden.
 */
package com.nd.hilauncherdev.menu.popup;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.dorado.android.launcher91.R;

/**
 * Fades out the launcher overlay when the menu is dismissed.
 */
class MenuDismissListener implements PopupWindow.OnDismissListener {
    final LauncherMenuPopup popup;
    
    MenuDismissListener(LauncherMenuPopup popup){
        this.popup=popup;
    }
    
    @Override
    public void onDismiss() {
        if (popup.launcher.clickEnabled().getVisibility() == View.VISIBLE) {
            popup.launcher.clickEnabled().startAnimation(AnimationUtils.loadAnimation(popup.launcher, R.anim.fade_out_fast));
            popup.launcher.clickEnabled().setVisibility(View.GONE);
        }
    }
}
