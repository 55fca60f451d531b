package com.nd.hilauncherdev.widget.cleaner;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * Turns the cleaner circle while the gauge slides from the percent before the clean to the one
 * after it.
 */
class TopMenuRotateAnimation extends RotateAnimation {

    private final CleanerForTopMenu view;

    TopMenuRotateAnimation(CleanerForTopMenu view, float fromDegrees, float toDegrees, int pivotXType,
                           float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // usedPercentDelta is minus the percent before the clean.
        view.sectorView.setPercent((int) (-view.usedPercentDelta
                + (view.usedPercent + view.usedPercentDelta) * interpolatedTime));
        view.sectorView.invalidate();
    }
}
