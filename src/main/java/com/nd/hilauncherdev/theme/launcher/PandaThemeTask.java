package com.nd.hilauncherdev.theme.launcher;

import android.content.Context;

import com.nd.hilauncherdev.theme.ThemeApplier;

/**
 * "from" = "pandatheme:&lt;id&gt;": applies that theme, which the shop has just installed, and
 * tells the shop.
 */
class PandaThemeTask implements Runnable {
	final Context context;
	final String themeId;

	PandaThemeTask(Context context, String themeId) {
		this.context = context;
		this.themeId = themeId;
	}

	@Override
	public void run() {
		ThemeApplier.applyThemeAndNotify(context, themeId, false, false, false);
	}
}
