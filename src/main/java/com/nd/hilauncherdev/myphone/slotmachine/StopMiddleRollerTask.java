/*
 * When run, lands the middle reel on the symbol given at construction after two extra turns, then
 * fires its result callback.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

class StopMiddleRollerTask implements Runnable {
    final SlotMachineView slotMachineView;
    final int symbol;

    StopMiddleRollerTask(SlotMachineView slotMachineView, int symbol) {
        this.slotMachineView = slotMachineView;
        this.symbol = symbol;
    }

    @Override
    public void run() {
        slotMachineView.middleRoller.stopAt(symbol);
    }
}
