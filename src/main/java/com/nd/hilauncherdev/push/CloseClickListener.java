package com.nd.hilauncherdev.push;

import android.app.Activity;
import android.view.View;

/**
 * The close button of the float-ad window closes it.
 */
class CloseClickListener implements View.OnClickListener {
	final Activity activity;

	CloseClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
