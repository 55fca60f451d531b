/*
 * A tap on the row calls the static open() with the owner's data. EffectsCloseListener calls the
 * same open(), so the row and its action text lead to the same theme detail screen.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;
import android.content.Intent;

import com.felink.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * A theme row: opens the theme's detail screen (its content id is the theme id).
 */
class FolderStyleItemClickListener implements View.OnClickListener {
	final TopMenuThemeItem owner;
	final View view;

	FolderStyleItemClickListener(TopMenuThemeItem owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		open(view, owner.data);
	}

	/**
	 * contentId is a long but goes out as a string extra "themeid", so 1234 becomes "1234". A card
	 * with no contentId got 0 from optLong and sends "0".
	 */
	static void open(View view, TopMenuItemData data) {
		Intent intent = new Intent(view.getContext(), ThemeDetailActivity.class);
		intent.putExtra("themeid", String.valueOf(data.contentId));
		IntentUtils.startActivitySafely(view.getContext(), intent);
	}
}
