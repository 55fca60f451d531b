/*
 * Provides the sliding drawer's preview behaviour: only the bottom preview panel is shown, with no
 * top layout, so showing is tracked by previewShown alone. Hiding plays the exit animation unless
 * scrollToScreen suppressed it. In single-drag mode, finishing a drag resets the drag view.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.DragViewWrapper;

import java.util.ArrayList;

public class SlidingDrawerState
    implements DrawerState
{
    final DrawerPreviewController controller;

    public SlidingDrawerState(DrawerPreviewController previewController)
    {
        controller = previewController;
    }

    @Override
    public boolean isShowing()
    {
        return controller.previewShown;
    }

    @Override
    public void show()
    {
        controller.showPreviewPanel();
    }

    @Override
    public void hide()
    {
        if(controller.animateExit)
            controller.previewLayout.startAnimation(AnimationUtils.loadAnimation(controller.launcher, R.anim.popup_exit));
	    controller.previewLayout.setVisibility(View.GONE);
        controller.animateExit = true;
        controller.previewShown = false;
    }

    @Override
    public void finishDrag()
    {
        // In multi-drag mode the drag view is left unchanged.
        if(controller.drawerView.isSingleDragMode())
        {
            DragViewWrapper dragView = (DragViewWrapper)controller.dragController.getDragView();
            dragView.reset();
        }
    }

    @Override
    public void addToScreen(int screen, Object item)
    {
        // Single-drag drops just the item with a null list; otherwise every item of the current drag
        // goes to the screen.
        if(controller.drawerView.isSingleDragMode())
        {
            controller.workspace.dropItemToScreen(screen, item, null);
        } else
        {
            ArrayList dragItems = controller.launcher.getDragController().getDragItems();
            controller.workspace.dropItemToScreen(screen, item, dragItems);
        }
    }
}
