package com.nd.hilauncherdev.widget.systemtoggler.model;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * The dragged cell flew back into its page, brought to the front for that: it goes back to its
 * old index, so the page lays it out in its own cell again.
 */
class DropAnimationListener implements Animation.AnimationListener {
    private final ViewGroup parent;
    private final int index;

    DropAnimationListener(DragController controller, ViewGroup parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.post(new Runnable() {
            public void run() {
                View cell = parent.getChildAt(parent.getChildCount() - 1);
                if (cell != null && index >= 0 && index < parent.getChildCount()) {
                    parent.removeViewInLayout(cell);
                    parent.addView(cell, index);
                }
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
