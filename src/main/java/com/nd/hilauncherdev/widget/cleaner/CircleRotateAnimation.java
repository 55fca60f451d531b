/*
 * Rotates the cleaner circle and, on each frame, rewrites the cleaner view's percent and
 * released-amount texts from the same animation time.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * Turns the cleaner circle while the percent counts down and the freed amount counts up.
 */
class CircleRotateAnimation extends RotateAnimation {

    private final CleanerForThirdLauncher view;

    CircleRotateAnimation(CleanerForThirdLauncher view, float fromDegrees, float toDegrees, int pivotXType,
                          float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The rotation is applied first, so the numbers are set from the same interpolated time as
        // the turn.
        super.applyTransformation(interpolatedTime, t);
        // The values come from the view's own compute methods; only their string form is shown.
        view.percentView.setText(view.computeAnimatedValue(interpolatedTime) + "");
        view.releaseNumView.setText(view.computeScaledValue(interpolatedTime) + "");
    }
}
