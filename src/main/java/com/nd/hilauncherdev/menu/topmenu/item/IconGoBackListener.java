/*
 * Passes the row's linkUrl to IntentUtils.openUri, using the context of the row view. What opens
 * depends only on that URL from the server card.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * A game row: opens the game's page.
 */
class IconGoBackListener implements View.OnClickListener {
	final TopMenuThemeItem owner;
	final View view;

	IconGoBackListener(TopMenuThemeItem owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		IntentUtils.openUri(view.getContext(), owner.data.linkUrl);
	}
}
