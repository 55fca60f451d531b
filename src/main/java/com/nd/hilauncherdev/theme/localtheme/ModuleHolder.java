package com.nd.hilauncherdev.theme.localtheme;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one cell of the module grid.
 */
class ModuleHolder {
	final LocalModuleManagerView view;
	ImageView thumbView;
	ImageView usingMask;
	ImageView upgradeMask;
	TextView nameView;

	ModuleHolder(LocalModuleManagerView view) {
		this.view = view;
	}
}
