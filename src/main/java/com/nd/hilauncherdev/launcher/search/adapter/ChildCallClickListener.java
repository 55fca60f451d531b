/*
 * Call button of a grouped-result row, using the same dial intent as the flat list.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.view.View;

import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;

/**
 * CallClickListener for a row of the grouped results.
 */
class ChildCallClickListener implements View.OnClickListener {
	final LocalSearchExpandableAdapter adapter;
	final SearchResultInfo item;

	ChildCallClickListener(LocalSearchExpandableAdapter adapter, SearchResultInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Reuses the flat list's dial code with the expandable adapter's context.
		CallClickListener.call(adapter.context, item);
	}
}
