/*
 * On click, hides both the win picture and its background, closing the layer WinStartListener
 * opened; WinImageClickListener does exactly the same.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.view.View;

/**
 * A tap on the win layer closes it.
 */
class WinBackgroundClickListener implements View.OnClickListener {
    final SlotMachineView slotMachineView;

    WinBackgroundClickListener(SlotMachineView slotMachineView) {
        this.slotMachineView = slotMachineView;
    }

    @Override
    public void onClick(View v) {
        slotMachineView.winImage.setVisibility(View.GONE);
        slotMachineView.winBackground.setVisibility(View.GONE);
    }
}
