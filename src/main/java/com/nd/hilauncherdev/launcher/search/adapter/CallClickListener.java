/*
 * Opens the dialer on a contact result's number. The static call is shared with
 * ChildCallClickListener, so both lists dial the same way.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;

/**
 * The call button of a contact result: opens the dialer on its number.
 */
class CallClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	final SearchResultInfo item;

	CallClickListener(SearchResultAdapter adapter, SearchResultInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		call(adapter.context, item);
	}

	/**
	 * The number is item.action placed after tel:. ACTION_DIAL only fills in the dialer, and the
	 * user still places the call.
	 */
	static void call(Context context, SearchResultInfo item) {
		IntentUtils.startActivitySafely(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.action)));
	}
}
