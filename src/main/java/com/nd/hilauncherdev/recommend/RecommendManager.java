/*
 * A synchronized, lazily created single instance turns a recommended shortcut's intent into
 * something to launch. It starts that in a new task and only prints a failed launch.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Opens a recommended-app icon (item type 2034): the app itself once installed, otherwise its
 * store page, or the icon's own link when it has one.
 */
public class RecommendManager {

	private static RecommendManager instance;

	public static synchronized RecommendManager getInstance() {
		if (instance == null) {
			instance = new RecommendManager();
		}
		return instance;
	}

	public void open(Context context, ShortcutInfo info) {
		Intent intent = info.intent;
		if (intent == null) {
			return;
		}
		// The package comes from the explicit component if one is set, otherwise from the intent's
		// package, and either may be null.
		String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
		Intent open;
		// An installed app is launched even if the shortcut carries a data link, and the market
		// page is used only when there is no link.
		if (pkg != null && AppUtil.isAppInstalled(context, pkg)) {
			open = context.getPackageManager().getLaunchIntentForPackage(pkg);
		} else if (intent.getData() != null) {
			open = new Intent(Intent.ACTION_VIEW, intent.getData());
		} else if (pkg != null) {
			open = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
		} else {
			return;
		}
		if (open == null) {
			return;
		}
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(open);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
