package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

/**
 * The action text of a prompt row: does what a tap on the row does.
 */
class SetupPromptClickListener implements View.OnClickListener {
	final TopMenuThemeItem owner;
	final View view;

	SetupPromptClickListener(TopMenuThemeItem owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.performClick();
	}
}
