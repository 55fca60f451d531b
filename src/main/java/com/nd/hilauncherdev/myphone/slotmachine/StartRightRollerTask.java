/*
 * When run, starts the right reel's endless free spin, which continues until stopAt is called on
 * it.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

class StartRightRollerTask implements Runnable {
    final SlotMachineView slotMachineView;

    StartRightRollerTask(SlotMachineView slotMachineView) {
        this.slotMachineView = slotMachineView;
    }

    @Override
    public void run() {
        slotMachineView.rightRoller.start();
    }
}
