package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.nd.hilauncherdev.widget.systemtoggler.model.DragController;

/**
 * Scrolls the switch panel, but not while a switch is being dragged.
 */
public class SystemSwitchScrollView extends ScrollView {
    private DragController dragController;

    public SystemSwitchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // handleKeyEvent answers whether a drag runs.
        return (dragController == null || !dragController.handleKeyEvent(null)) && super.onInterceptTouchEvent(ev);
    }
}
