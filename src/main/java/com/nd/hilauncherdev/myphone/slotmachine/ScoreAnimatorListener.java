package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * After the change ("-10", "+50") has blinked, the score shows the new total, which is saved.
 */
class ScoreAnimatorListener extends AnimatorListenerAdapter {
    final SlotMachineView slotMachineView;

    ScoreAnimatorListener(SlotMachineView slotMachineView) {
        this.slotMachineView = slotMachineView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        slotMachineView.scoreText.setText("" + slotMachineView.score);
        SlotPrefs.saveScore(slotMachineView.getContext(), slotMachineView.score);
    }
}
