package com.nd.hilauncherdev.widget.cleaner.anim;

/**
 * Redraws the result after its roll position changed.
 */
class InterpolateRunnable implements Runnable {

	private final ClearMasterResult result;

	InterpolateRunnable(ClearMasterResult result) {
		this.result = result;
	}

	@Override
	public void run() {
		result.invalidate();
	}
}
