package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a part of the theme chooses it, or leaves it out.
 */
class ThemeModuleClickListener implements AdapterView.OnItemClickListener {
	final LocalThemeDetailActivity activity;

	ThemeModuleClickListener(LocalThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.moduleAdapter.toggleItem(position);
	}
}
