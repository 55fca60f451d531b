/*
 * Provides the paged drawer's preview behaviour: showing puts up both the top layout and the
 * bottom preview panel, and the preview counts as showing only when both are up. Hiding clears
 * both flags, hides both views and restores the drawer's own top bar that showTopLayout made
 * invisible.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorado.android.launcher91.R;

import java.util.ArrayList;

public class PagedDrawerState implements DrawerState {
    final DrawerPreviewController controller;

    public PagedDrawerState(DrawerPreviewController previewController) {
        controller = previewController;
    }

    @Override
    public boolean isShowing() {
        return controller.topLayoutAdded && controller.previewShown;
    }

    @Override
    public void show() {
        controller.showTopLayout();
        controller.showPreviewPanel();
    }

    @Override
    public void hide() {
        // The exit animation is skipped once after scrollToScreen; resetting animateExit
        // afterwards makes the next hide animate again.
        if (controller.animateExit) {
            controller.previewLayout.startAnimation(AnimationUtils.loadAnimation(controller.launcher, R.anim.popup_exit));
        }
        controller.previewLayout.setVisibility(View.GONE);
        controller.animateExit = true;
        controller.previewShown = false;
        controller.drawerTopLayout.setVisibility(View.GONE);
        controller.topLayoutAdded = false;
        // Only an INVISIBLE bar is restored, which is the state showTopLayout left it in.
        if (controller.topBar != null && controller.topBar.getVisibility() == View.INVISIBLE) {
            controller.topBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishDrag() {
    }

    @Override
    public void addToScreen(int screen, Object item) {
        // Paged mode always drops every item of the current drag on the screen.
        ArrayList dragItems = controller.launcher.getDragController().getDragItems();
        controller.workspace.dropItemToScreen(screen, item, dragItems);
    }
}
