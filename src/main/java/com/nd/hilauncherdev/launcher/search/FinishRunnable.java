package com.nd.hilauncherdev.launcher.search;

/**
 * Closes the search screen once the keyboard has gone.
 */
class FinishRunnable implements Runnable {
	final SearchActivity activity;

	FinishRunnable(SearchActivity activity) {
		this.activity = activity;
	}

	public void run() {
		SearchActivity.callSuperFinish(activity);
	}
}
