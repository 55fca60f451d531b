/*
 * When run, has the right reel decelerate over one second onto the stored symbol, then notify its
 * ResultCallback.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

class StopRightRollerTask implements Runnable {
    final SlotMachineView slotMachineView;
    final int symbol;

    StopRightRollerTask(SlotMachineView slotMachineView, int symbol) {
        this.slotMachineView = slotMachineView;
        this.symbol = symbol;
    }

    @Override
    public void run() {
        slotMachineView.rightRoller.stopAt(symbol);
    }
}
