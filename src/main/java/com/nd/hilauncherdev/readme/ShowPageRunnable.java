package com.nd.hilauncherdev.readme;

/**
 * Fills the readme list once its page is reached, so its rows play their entry animation.
 */
class ShowPageRunnable implements Runnable {
    final ReadMeSlidingView owner;

    ShowPageRunnable(ReadMeSlidingView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.threeView != null) {
            owner.threeView.bindList();
        }
    }
}
