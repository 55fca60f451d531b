/*
 * During the reset animation, each frame feeds the globe's translationY, half its height and
 * maxDistance to the bar, so the bar's drawn length follows the globe as it springs back.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Keeps the bar following the globe while the reset animation moves it.
 */
class RockBarResetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlotRockBar rockBar;

    RockBarResetUpdateListener(SlotRockBar rockBar) {
        this.rockBar = rockBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        rockBar.barImage.setAnimValue(ViewHelper.getTranslationY(rockBar.globeImage),
                rockBar.globeImage.getHeight() / 2, rockBar.maxDistance);
    }
}
