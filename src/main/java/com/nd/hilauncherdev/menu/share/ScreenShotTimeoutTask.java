package com.nd.hilauncherdev.menu.share;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

/**
 * The launcher did not draw the screens in time: the share screen says so and closes.
 */
class ScreenShotTimeoutTask implements Runnable {
	final LauncherShareActivity activity;

	ScreenShotTimeoutTask(LauncherShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.waitingForScreenShot && !activity.isFinishing()) {
			activity.progressDialog.dismiss();
			ToastUtils.show(activity, R.string.launcher_share_share_fail);
			activity.finish();
		}
	}
}
