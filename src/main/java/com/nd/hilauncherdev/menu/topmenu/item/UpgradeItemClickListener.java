/*
 * Starts UpdateVersionActivity through startActivitySafely, using the context of the row view
 * given at construction rather than the view that was clicked. The intent is built fresh on each
 * tap.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.upgrade.UpdateInfo;
import com.nd.hilauncherdev.upgrade.UpdateVersionActivity;

/**
 * The upgrade row: opens the update screen.
 */
class UpgradeItemClickListener implements View.OnClickListener {
	final TopMenuNewsItem owner;
	final View view;
	final UpdateInfo info;

	UpgradeItemClickListener(TopMenuNewsItem owner, View view, UpdateInfo info) {
		this.owner = owner;
		this.view = view;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		IntentUtils.startActivitySafely(view.getContext(), new Intent(view.getContext(), UpdateVersionActivity.class));
	}
}
