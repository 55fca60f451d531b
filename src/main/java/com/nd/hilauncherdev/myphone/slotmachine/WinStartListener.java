package com.nd.hilauncherdev.myphone.slotmachine;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

/**
 * A win opens the win layer: its background at once, its picture still shrunk to nothing.
 */
class WinStartListener extends AnimatorListenerAdapter {
    final SlotMachineView slotMachineView;

    WinStartListener(SlotMachineView slotMachineView) {
        this.slotMachineView = slotMachineView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ViewHelper.setScaleX(slotMachineView.winImage, 0);
        ViewHelper.setScaleY(slotMachineView.winImage, 0);
        slotMachineView.winBackground.setVisibility(View.VISIBLE);
        slotMachineView.winImage.setVisibility(View.VISIBLE);
    }
}
