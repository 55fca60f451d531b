/*
 * Shows the result of a save or share task as a toast, unless the activity is paused, and then
 * dismisses the progress dialog. Message codes 1, 2 and 4 match the activity's failure and success
 * constants.
 */
package com.nd.hilauncherdev.menu.share;

import android.os.Handler;
import android.os.Message;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.menu.share.core.ShareMenuConfig;

class ShareResultHandler extends Handler {
	final LauncherShareActivity activity;

	ShareResultHandler(LauncherShareActivity a) {
		activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if(!activity.paused)
					ToastUtils.show(activity,R.string.launcher_share_save_fail);
				break;
			case 2:
				if(!activity.paused)
					ToastUtils.show( activity.context, activity.getString(R.string.launcher_share_save_success, ShareMenuConfig.savedPath));
				break;
			case 4:
				if(!activity.paused)
					ToastUtils.show(activity, R.string.launcher_share_share_fail);
				break;
		}
		
		// Runs for every message, including unknown codes, so any result ends the progress dialog.
		activity.progressDialog.dismiss();
	}
}
