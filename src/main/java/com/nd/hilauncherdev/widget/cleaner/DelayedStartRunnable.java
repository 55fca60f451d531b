package com.nd.hilauncherdev.widget.cleaner;

/**
 * Starts the first clean shortly after the card appears.
 */
class DelayedStartRunnable implements Runnable {

    private final CleanerForThirdLauncher view;

    DelayedStartRunnable(CleanerForThirdLauncher view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.circleView.startAnimation(view.rotateAnimation);
    }
}
