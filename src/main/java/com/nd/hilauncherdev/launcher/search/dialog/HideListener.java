package com.nd.hilauncherdev.launcher.search.dialog;

/**
 * Told when the user chooses to hide the search bar in SearchBarDialog.
 */
public interface HideListener {
	void onHide();
}
