package com.nd.hilauncherdev.menu.share;

/**
 * Makes the picture of the chosen screens, then offers the apps to share it with (message 4 on
 * failure).
 */
class ShareScreenShotTask implements Runnable {
	final LauncherShareActivity activity;

	ShareScreenShotTask(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.prepareShareImage(true)) {
			activity.startShareChooser();
		} else {
			activity.handler.sendEmptyMessage(4);
		}
	}
}
