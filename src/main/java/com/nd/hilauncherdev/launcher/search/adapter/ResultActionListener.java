package com.nd.hilauncherdev.launcher.search.adapter;

/**
 * Told when the user asks for all local results ("more").
 */
public interface ResultActionListener {
	void onShowMore();
}
