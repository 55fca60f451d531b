/*
 * Closes the search screen and shows an app result's icon on the desktop. The static locate is
 * shared with ChildLocationClickListener, so both lists behave the same.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.app.Activity;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.ItemLocator;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;

/**
 * The locate button of an app result: closes the search and shows the app's icon on the desktop.
 */
class LocationClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	final SearchResultInfo item;

	LocationClickListener(SearchResultAdapter adapter, SearchResultInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		locate(adapter.activity, item);
	}

	/**
	 * The search is finished first, and a null activity skips only that step. Locating follows
	 * only when the result wraps a ShortcutInfo and a launcher is held; any other result just
	 * closes the search.
	 */
	static void locate(Activity activity, SearchResultInfo item) {
		if (activity != null) {
			activity.finish();
		}
		if (item.sourceItem instanceof ShortcutInfo && LauncherHolder.getLauncher() != null) {
			ItemLocator.locate(LauncherHolder.getLauncher(), (ShortcutInfo) item.sourceItem);
		}
	}
}
