package com.nd.hilauncherdev.menu.share;

/**
 * Saves the chosen screens as pictures; message 2 when saved, 1 when not.
 */
class SaveScreenShotTask implements Runnable {
	final LauncherShareActivity activity;

	SaveScreenShotTask(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(activity.prepareShareImage(false) ? 2 : 1);
	}
}
