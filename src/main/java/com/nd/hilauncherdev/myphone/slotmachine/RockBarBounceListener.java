package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

/**
 * Puts the lever back at rest when the bounce of a tapped spin ends.
 */
class RockBarBounceListener extends AnimatorListenerAdapter {
    final SlotRockBar rockBar;

    RockBarBounceListener(SlotRockBar rockBar) {
        this.rockBar = rockBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewHelper.setTranslationY(rockBar.globeImage, 0);
        rockBar.barImage.setAnimValue(0, rockBar.globeImage.getHeight() / 2, rockBar.maxDistance);
    }
}
