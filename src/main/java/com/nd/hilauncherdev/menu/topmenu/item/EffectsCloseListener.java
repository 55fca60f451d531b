package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

/**
 * A theme row's action text: opens the theme like a tap on the row.
 */
class EffectsCloseListener implements View.OnClickListener {
	final TopMenuThemeItem owner;
	final View view;

	EffectsCloseListener(TopMenuThemeItem owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		FolderStyleItemClickListener.open(view, owner.data);
	}
}
