package com.nd.hilauncherdev.launcher;

/**
 * Runs the action posted through Launcher.postDelayedAction; the action names the widget just
 * added.
 */
class DelayedActionTask implements Runnable {
    final Launcher launcher;
    final String action;

    DelayedActionTask(Launcher launcher, String action) {
        this.launcher = launcher;
        this.action = action;
    }

    public void run() {
        new SearchBarWidgetAdder(launcher, action).run();
    }
}
