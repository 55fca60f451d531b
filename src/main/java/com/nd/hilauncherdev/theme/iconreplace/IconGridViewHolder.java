package com.nd.hilauncherdev.theme.iconreplace;

import android.widget.ImageView;

/**
 * The picture of one cell of the module's icon grid.
 */
class IconGridViewHolder {
	final ModuleIconsPreviewAdapter adapter;
	ImageView icon;

	IconGridViewHolder(ModuleIconsPreviewAdapter adapter) {
		this.adapter = adapter;
	}
}
