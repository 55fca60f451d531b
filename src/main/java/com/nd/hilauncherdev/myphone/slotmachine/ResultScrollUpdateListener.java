package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Drives the page switch: the animated value runs from 1 to 0, so the offset runs from the full
 * height (new page above, out of sight) to 0 (new page in place, old page below).
 */
class ResultScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlotResultView resultView;

    ResultScrollUpdateListener(SlotResultView resultView) {
        this.resultView = resultView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        resultView.scrollOffset = (Float) animation.getAnimatedValue() * resultView.getHeight();
        resultView.invalidate();
    }
}
