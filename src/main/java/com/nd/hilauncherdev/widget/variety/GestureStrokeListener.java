package com.nd.hilauncherdev.widget.variety;

import android.gesture.GestureOverlayView;
import android.view.MotionEvent;

/**
 * Drawing the shape: the hint fades while a stroke is drawn; once one is done the shape can be
 * redrawn or taken on.
 */
class GestureStrokeListener implements GestureOverlayView.OnGestureListener {
    private final CustomTemplateDialog dialog;

    GestureStrokeListener(CustomTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        dialog.hintText.startAnimation(dialog.fadeOutAnimation);
    }

    @Override
    public void onGesture(GestureOverlayView overlay, MotionEvent event) {
        // The overlay draws the stroke itself.
    }

    @Override
    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        dialog.gesture = overlay.getGesture();
        dialog.setBottomButtonsVisibility(1, 1, 1, 0, 0);
    }

    @Override
    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
        onGestureEnded(overlay, event);
    }
}
