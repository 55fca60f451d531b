/*
 * Message button of a grouped-result row, using the same message intent as the flat list.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.view.View;

import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;

/**
 * SmsClickListener for a row of the grouped results.
 */
class ChildSmsClickListener implements View.OnClickListener {
	final LocalSearchExpandableAdapter adapter;
	final SearchResultInfo item;

	ChildSmsClickListener(LocalSearchExpandableAdapter adapter, SearchResultInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Reuses the flat list's message code with the expandable adapter's context.
		SmsClickListener.sms(adapter.context, item);
	}
}
