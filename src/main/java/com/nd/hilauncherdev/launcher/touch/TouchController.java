package com.nd.hilauncherdev.launcher.touch;

import android.view.MotionEvent;

/**
 * Takes the touches of a layer: onTouchEvent sees them before the children (true steals them),
 * onDragEvent gets them once stolen.
 */
public interface TouchController {
    boolean onTouchEvent(MotionEvent ev);

    boolean onDragEvent(MotionEvent ev);
}
