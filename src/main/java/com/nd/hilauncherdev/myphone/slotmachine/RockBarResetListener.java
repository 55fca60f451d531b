package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * A pulled lever that has sprung back starts a spin; the pull itself was the lever's move, so no
 * bounce is played.
 */
class RockBarResetListener extends AnimatorListenerAdapter {
    final SlotRockBar rockBar;

    RockBarResetListener(SlotRockBar rockBar) {
        this.rockBar = rockBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (rockBar.slotMachineView != null) {
            rockBar.slotMachineView.randomSpin(false);
        }
    }
}
