/*
 * Keeps the theme detail's current preview index and page indicator in step with the gallery's
 * selection.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

/**
 * The preview shown is remembered and its dot lit.
 */
class ThemeGallerySelectedListener implements AdapterView.OnItemSelectedListener {
	final LocalThemeDetailActivity activity;

	ThemeGallerySelectedListener(LocalThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Both take the raw gallery position, so the indicator's pages must match the adapter's
		// order.
		activity.currentIndex = position;
		activity.pageControl.setCurrentPage(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
