package com.nd.hilauncherdev.theme.localtheme;

import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;
import com.nd.hilauncherdev.theme.receiver.OnlineThemeOperateAssit;

/**
 * Off the UI thread: removes the theme's files and tells the theme lists and the shop; then the
 * detail screen closes.
 */
class DeleteThemeRunnable implements Runnable {
	final DeleteThemeClickListener owner;

	DeleteThemeRunnable(DeleteThemeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final LocalThemeDetailActivity activity = owner.detailActivity;
		ThemeManager.getInstance().deleteTheme(activity.context, activity.themeId);
		OnlineThemeOperateAssit.sendDeleteDownlog(activity.themeId);
		activity.context.sendBroadcast(new Intent(ThemeConstants2.DELETE_THEME_ACTION));
		ThreadUtils.postTask(new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		});
	}
}
