package com.nd.hilauncherdev.launcher.edit;

import android.view.View;

/**
 * A tap on the page lights turns to the next page.
 */
class LightbarClickListener implements View.OnClickListener {
	final LauncherEditView view;

	LightbarClickListener(LauncherEditView view) {
		this.view = view;
	}

	public void onClick(View v) {
		view.slidingView.snapToScreen(view.slidingView.getCurrentScreen() + 1);
	}
}
