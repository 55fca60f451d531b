package com.nd.hilauncherdev.theme.resolver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * Finds the installed activity for a theme component key "package|class". Keys are written in
 * lower case (e.g. "com.android.camera|com.android.camera.camera"), so the class is matched
 * without regard to case.
 */
public class ComponentResolver {
	private static final ComponentResolver INSTANCE = new ComponentResolver();

	public static ComponentResolver getInstance() {
		return INSTANCE;
	}

	/**
	 * The activity the key names, or null when its package or class is not installed.
	 */
	public ComponentName resolve(String key) {
		int bar = key == null ? -1 : key.indexOf('|');
		if (bar < 0) {
			return null;
		}
		String pkg = key.substring(0, bar);
		String cls = key.substring(bar + 1);
		Context context = LauncherHolder.getApplicationContext();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
			if (info.activities != null) {
				for (ActivityInfo a : info.activities) {
					if (a.name.equalsIgnoreCase(cls)) {
						return new ComponentName(pkg, a.name);
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// not installed
		}
		return null;
	}

	/**
	 * The key's activity as {package, class}, or null when it is not installed.
	 */
	public String[] resolveComponent(String key) {
		ComponentName cn = resolve(key);
		return cn == null ? null : new String[] {cn.getPackageName(), cn.getClassName()};
	}

	/**
	 * A launch intent for the key's activity, or null when it is not installed.
	 */
	public Intent resolveIntent(String key) {
		ComponentName cn = resolve(key);
		if (cn == null) {
			return null;
		}
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}
}
