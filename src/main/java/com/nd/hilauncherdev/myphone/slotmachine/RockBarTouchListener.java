package com.nd.hilauncherdev.myphone.slotmachine;

import android.view.View;

/**
 * A tap on the lever's globe spins the reels and bounces the lever.
 */
class RockBarTouchListener implements View.OnClickListener {
    final SlotMachineView slotMachineView;

    RockBarTouchListener(SlotMachineView slotMachineView) {
        this.slotMachineView = slotMachineView;
    }

    @Override
    public void onClick(View v) {
        slotMachineView.randomSpin(true);
    }
}
