package com.nd.hilauncherdev.theme.thirdparty;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Third-party icon packs and themes, which are installed apps.
 */
public class ThirdPartyManager {
	/**
	 * The icon of the installed package, or null when it is not installed.
	 */
	public static Drawable getAppIcon(Context context, String packageName) {
		try {
			return context.getPackageManager().getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
