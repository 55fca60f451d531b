package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

import com.felink.android.launcher91.themeshop.uri.UriIntents;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * The beauty centre prompt row: opens the theme shop on its themes.
 */
class ScoreConfirmListener implements View.OnClickListener {
	final TopMenuThemeItem owner;
	final View view;

	ScoreConfirmListener(TopMenuThemeItem owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		IntentUtils.startActivitySafely(view.getContext(), UriIntents.getThemeTabIntent(view.getContext(), "theme", 0));
	}
}
