/*
 * Runnable that UpdateChecker posts with a 400 ms delay. It closes the shared loading dialog and,
 * when update info is present, opens UpdateVersionActivity.
 */
package com.nd.hilauncherdev.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

final class OpenUpdateActivityTask implements Runnable {
	final UpdateInfo updateInfo;
	final Context context;

	OpenUpdateActivityTask(UpdateInfo info, Context context) {
	    this.updateInfo = info;
	    this.context = context;
	}

	@Override
	public void run() {
		//启动更新界面
		if (UpdateChecker.loadingDialog != null && UpdateChecker.loadingDialog.isShowing()) {
		    UpdateChecker.loadingDialog.dismiss();
		    UpdateChecker.loadingDialog = null;
		}
		if(updateInfo != null){
		    Intent intent = new Intent(context, UpdateVersionActivity.class);
		    // The intent carries no extras, because UpdateVersionActivity loads the info itself
		    // through UpdateInfoLoader.
		    IntentUtils.startActivitySafely(context, intent);
		    // The custom transition can only be applied when the context is an Activity.
		    if(context instanceof Activity){
		    	Activity activity = (Activity) context;
		    	activity.overridePendingTransition(R.anim.activity_start_anim_in, R.anim.activity_anim_out);
		    }
		}
		
	}
}
