/*
 * When run, sets the middle reel spinning freely at one turn every 400 ms, until a later stopAt
 * call.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

class StartMiddleRollerTask implements Runnable {
    final SlotMachineView slotMachineView;

    StartMiddleRollerTask(SlotMachineView slotMachineView) {
        this.slotMachineView = slotMachineView;
    }

    @Override
    public void run() {
        slotMachineView.middleRoller.start();
    }
}
