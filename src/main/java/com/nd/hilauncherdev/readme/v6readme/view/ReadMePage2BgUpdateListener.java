package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;

/**
 * Grows and fades in the page's center background as the animator runs from 0 to 1.
 */
class ReadMePage2BgUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReadMePage2CenterView view;

    ReadMePage2BgUpdateListener(ReadMePage2CenterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.bgView.setScaleX(value);
        view.bgView.setScaleY(value);
        view.bgView.setAlpha(value);
    }
}
