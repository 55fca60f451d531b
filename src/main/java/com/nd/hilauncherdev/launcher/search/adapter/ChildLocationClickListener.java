/*
 * Locate button of a grouped-result row; it closes the search and shows the app on the desktop.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.view.View;

import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;

/**
 * LocationClickListener for a row of the grouped results.
 */
class ChildLocationClickListener implements View.OnClickListener {
	final LocalSearchExpandableAdapter adapter;
	final SearchResultInfo item;

	ChildLocationClickListener(LocalSearchExpandableAdapter adapter, SearchResultInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Passes the expandable adapter's activity, which is finished before locating.
		LocationClickListener.locate(adapter.activity, item);
	}
}
