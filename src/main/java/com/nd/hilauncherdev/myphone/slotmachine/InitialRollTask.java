package com.nd.hilauncherdev.myphone.slotmachine;

/**
 * Runs a second after the machine is shown: its lights start blinking, and keep blinking.
 */
class InitialRollTask implements Runnable {
    final SlotMachineView slotMachineView;

    InitialRollTask(SlotMachineView slotMachineView) {
        this.slotMachineView = slotMachineView;
    }

    @Override
    public void run() {
        slotMachineView.jackpotLightAnimator.start();
        slotMachineView.slotLight1Animator.start();
        slotMachineView.slotLight2Animator.start();
    }
}
