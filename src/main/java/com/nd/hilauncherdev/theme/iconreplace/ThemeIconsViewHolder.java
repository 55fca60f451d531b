package com.nd.hilauncherdev.theme.iconreplace;

import android.widget.ImageView;

/**
 * The picture of one cell of the theme's icon grid.
 */
class ThemeIconsViewHolder {
	final ThemeIconsPreviewAdapter adapter;
	ImageView icon;

	ThemeIconsViewHolder(ThemeIconsPreviewAdapter adapter) {
		this.adapter = adapter;
	}
}
