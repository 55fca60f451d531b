package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.launcher.touch.TouchController;

/**
 * The launcher's root layer. Its touch controller sees every touch first and takes over the
 * touches of a running drag.
 */
public class DragLayer extends FrameLayout {
    private TouchController touchController;

    public DragLayer(Context context) {
        super(context);
    }

    public void setTouchController(TouchController controller) {
        touchController = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchController != null && touchController.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchController != null && touchController.onDragEvent(ev) || super.onTouchEvent(ev);
    }
}
