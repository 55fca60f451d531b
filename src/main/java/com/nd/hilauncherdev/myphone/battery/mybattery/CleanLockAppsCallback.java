/*
 * Fills the activity's app list and selection map, then sends message 0 so the handler can show
 * the list. The activity's collections and handler must exist before run is called.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.LockStore;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Gathers the apps (one row per package, by name) and the never-clean list in the background,
 * then lets the screen show them.
 */
class CleanLockAppsCallback implements Runnable {

	final CleanLockActivity activity;

	CleanLockAppsCallback(CleanLockActivity activity) {
		this.activity = activity;
	}

	public void run() {
		PackageManager pm = activity.getPackageManager();
		Map keys = new HashMap();
		for (ResolveInfo ri : AppUtil.getLauncherActivities(pm)) {
			String pkg = ri.activityInfo.packageName;
			// A package with several launcher activities is listed once, and this app's own
			// package is left out.
			if (keys.containsKey(pkg) || pkg.equals(activity.getPackageName())) continue;
			CleanLockItem item = new CleanLockItem();
			item.key = pkg;
			item.label = String.valueOf(ri.loadLabel(pm));
			item.icon = ri.loadIcon(pm);
			keys.put(pkg, item);
			activity.appList.add(item);
		}
		// Sorted ignoring case, so "camera" comes before "Dialer" as if both were capitalised.
		Collections.sort(activity.appList, new Comparator<CleanLockItem>() {
			public int compare(CleanLockItem a, CleanLockItem b) {
				return a.label.compareToIgnoreCase(b.label);
			}
		});
		Map locked = LockStore.getInstance(activity).getLockedApps();
		// A copy is taken, so toggling rows edits this map and not the one the store returned; a
		// null result gives an empty map.
		activity.appMap = locked == null ? new HashMap() : new HashMap(locked);
		// lockedPackages keeps the starting set next to the editable map.
		activity.lockedPackages.addAll(activity.appMap.keySet());
		activity.handler.sendEmptyMessage(0);
	}
}
