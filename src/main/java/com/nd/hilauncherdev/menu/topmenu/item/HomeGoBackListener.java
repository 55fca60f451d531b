package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;

/**
 * The "set as default launcher" prompt row: asks the system to choose the home app.
 */
class HomeGoBackListener implements View.OnClickListener {
	final TopMenuThemeItem owner;
	final View view;

	HomeGoBackListener(TopMenuThemeItem owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ContactIntentUtil.showDefaultLauncherChooser(view.getContext());
	}
}
