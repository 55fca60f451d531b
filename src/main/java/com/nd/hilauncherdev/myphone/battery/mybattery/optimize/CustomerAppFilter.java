package com.nd.hilauncherdev.myphone.battery.mybattery.optimize;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.LockStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's own apps that may be stopped to save power: installed apps with a launcher entry,
 * not system apps, not this app and not on the never-clean list. handled is set once the user
 * has dealt with them on the power-app screen.
 */
public class CustomerAppFilter {

	public static boolean handled;

	public static boolean isNeeded(Context context) {
		return !handled && !getApps(context).isEmpty();
	}

	public static List<ResolveInfo> getApps(Context context) {
		Map locked = LockStore.getInstance(context).getLockedApps();
		List<ResolveInfo> apps = new ArrayList<ResolveInfo>();
		for (ResolveInfo ri : AppUtil.getLauncherActivities(context.getPackageManager())) {
			ApplicationInfo ai = ri.activityInfo.applicationInfo;
			if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !ai.packageName.equals(context.getPackageName())
					&& (locked == null || !locked.containsKey(ai.packageName))) {
				apps.add(ri);
			}
		}
		return apps;
	}
}
