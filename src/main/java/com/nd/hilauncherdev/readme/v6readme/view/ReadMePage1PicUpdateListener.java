package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;

/**
 * Grows and fades in the first page's center picture as the animator runs from 0 to 1.
 */
class ReadMePage1PicUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReadMePage1CenterView view;

    ReadMePage1PicUpdateListener(ReadMePage1CenterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.picView.setScaleX(value);
        view.picView.setScaleY(value);
        view.picView.setAlpha(value);
    }
}
