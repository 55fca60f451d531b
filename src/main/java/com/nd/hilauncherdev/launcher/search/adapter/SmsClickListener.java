/*
 * Opens a new message to a contact result's number. The static sms is shared with
 * ChildSmsClickListener, so both lists compose the same way.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;

/**
 * The message button of a contact result: opens a new message to its number.
 */
class SmsClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	final SearchResultInfo item;

	SmsClickListener(SearchResultAdapter adapter, SearchResultInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		sms(adapter.context, item);
	}

	/**
	 * The number is item.action placed after smsto:. ACTION_SENDTO opens a compose screen in a
	 * messaging app and sends nothing by itself.
	 */
	static void sms(Context context, SearchResultInfo item) {
		IntentUtils.startActivitySafely(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + item.action)));
	}
}
