package com.nd.hilauncherdev.theme.data;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed theme APKs.
 */
public class ThemeList {
	/**
	 * Package names of the installed packages with an activity for the theme action.
	 */
	public static List getPackageList() {
		List list = new ArrayList();
		for (ResolveInfo ri : LauncherHolder.getApplicationContext().getPackageManager()
				.queryIntentActivities(new Intent(ThemeManager.THEME_ACTION), 0)) {
			if (!list.contains(ri.activityInfo.packageName)) {
				list.add(ri.activityInfo.packageName);
			}
		}
		return list;
	}
}
