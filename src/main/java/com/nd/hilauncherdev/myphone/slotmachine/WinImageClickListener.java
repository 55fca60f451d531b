/*
 * On click, sets the win picture and its background to GONE, the same two steps
 * WinBackgroundClickListener takes, so either tap closes the layer.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.view.View;

/**
 * A tap on the win layer closes it.
 */
class WinImageClickListener implements View.OnClickListener {
    final SlotMachineView slotMachineView;

    WinImageClickListener(SlotMachineView slotMachineView) {
        this.slotMachineView = slotMachineView;
    }

    @Override
    public void onClick(View v) {
        slotMachineView.winImage.setVisibility(View.GONE);
        slotMachineView.winBackground.setVisibility(View.GONE);
    }
}
