package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a preview hides the bars when they show, and shows them for 2 seconds when not.
 */
class ThemeGalleryItemClickListener implements AdapterView.OnItemClickListener {
	final LocalThemeDetailActivity activity;

	ThemeGalleryItemClickListener(LocalThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.headerView.getVisibility() == View.VISIBLE) {
			activity.hideBars();
		} else {
			LocalThemeDetailActivity.access$3000(activity, true);
		}
	}
}
