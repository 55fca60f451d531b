package com.nd.hilauncherdev.widget.cleaner;

/**
 * Runs on the worker queue: reads the memory, has it shown, then counts the deep-clean button down
 * once a second until the card closes.
 */
class CleanerCountdownOwner implements Runnable {

    final CleanerForThirdLauncher launcher;

    CleanerCountdownOwner(CleanerForThirdLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.memoryInfo.load();
        launcher.handler.sendEmptyMessage(0);
        for (int i = 1; i <= launcher.retryCount + 1; i++) {
            launcher.handler.postDelayed(new CleanerCountdownTask(this), i * 1000L);
        }
    }
}
