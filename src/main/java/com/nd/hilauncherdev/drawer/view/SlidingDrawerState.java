package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.DragViewWrapper;
import com.nd.hilauncherdev.launcher.DragController;

import java.util.ArrayList;

/**
 * Sliding mode: only the bottom panel is shown; there is no top layout.
 */
public class SlidingDrawerState
    implements DrawerState
{
    final DrawerPreviewController controller;

    public SlidingDrawerState(DrawerPreviewController previewcontroller)
    {
        controller = previewcontroller;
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
        // Only single-drag mode resets the drag view; multi-drag needs nothing here.
        if(controller.drawerView.isSingleDragMode())
        {
            DragViewWrapper dragviewwrapper = (DragViewWrapper)controller.launcherSession.getDragView();
            dragviewwrapper.reset();
        }
    }

    @Override
    public void addToScreen(int i, Object obj)
    {
        // Single-drag drops just obj with a null list; otherwise every item of the current drag
        // goes to screen i.
        if(controller.drawerView.isSingleDragMode())
        {
            controller.workspace.dropItemToScreen(i, obj, null);
        } else
        {
            ArrayList arraylist = ((DragController)controller.launcher.getDragController()).getDragItems();
            controller.workspace.dropItemToScreen(i, obj, arraylist);
        }
    }
}
