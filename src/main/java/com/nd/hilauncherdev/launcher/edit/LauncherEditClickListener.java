package com.nd.hilauncherdev.launcher.edit;

import android.view.View;

/**
 * Taps on the cells of the edit panel's pages.
 */
class LauncherEditClickListener implements View.OnClickListener {
	final LauncherEditView view;

	LauncherEditClickListener(LauncherEditView view) {
		this.view = view;
	}

	public void onClick(View v) {
		view.slidingView.onItemViewClick(v);
	}
}
