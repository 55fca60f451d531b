package com.nd.hilauncherdev.widget.cleaner.anim;

/**
 * First run: plays the clean animation. Second run, when it is over: closes the screen.
 */
class ExitAnimRunnable implements Runnable {

	private final CleanerFlashActivity activity;
	private boolean played;

	ExitAnimRunnable(CleanerFlashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!played) {
			played = true;
			activity.tornado.play(this);
		} else {
			activity.finishWithBroadcast();
		}
	}
}
