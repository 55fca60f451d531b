/*
 * Builds the drawer's app list from the package manager's launcher activities, sorted by title
 * through this class's own compare. When an arrangement is asked for and AppClassifyStore has a
 * saved order, apps are matched to that order by their component's short string. The saved order
 * comes first, and the remaining apps follow by title.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.drawer.data.AppClassifyStore;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 应用数据加载
 * The apps of the drawer: every launchable activity, sorted by name. Asked for the user's
 * arrangement, it gives them in the saved order, without the apps taken out, and with apps
 * installed since then at the end.
 * </pre>
 */
public class AppDataLoader implements Comparator<ShortcutInfo> {
	private static final AppDataLoader INSTANCE = new AppDataLoader();

	public static AppDataLoader getInstance() {
		return INSTANCE;
	}

	public List loadApps(Context context, boolean arranged) {
		PackageManager pm = context.getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		List<ShortcutInfo> apps = new ArrayList<ShortcutInfo>();
		for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
			ShortcutInfo info = new ShortcutInfo();
			info.itemType = 0;
			info.title = ri.loadLabel(pm);
			info.intent = new Intent(main).setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			apps.add(info);
		}
		// Sorting first means apps that are missing from the saved order are appended already in
		// title order.
		Collections.sort(apps, this);
		List order = arranged ? AppClassifyStore.getOrder(context) : null;
		if (order == null) {
			return apps;
		}
		// Each match is removed from the map as it is used, so a component listed twice in the
		// order is placed once, and whatever stays in the map is what the order does not mention.
		// Example: sorted Camera, Clock, Maps with order Maps, Camera and nothing hidden gives
		// Maps, Camera, Clock.
		Map byComponent = new HashMap();
		for (ShortcutInfo info : apps) {
			byComponent.put(info.intent.getComponent().flattenToShortString(), info);
		}
		List result = new ArrayList();
		for (Object c : order) {
			Object info = byComponent.remove(c);
			if (info != null) {
				result.add(info);
			}
		}
		List hidden = AppClassifyStore.getHidden(context);
		for (ShortcutInfo info : apps) {
			String c = info.intent.getComponent().flattenToShortString();
			if (byComponent.containsKey(c) && !hidden.contains(c)) {
				result.add(info);
			}
		}
		return result;
	}

	@Override
	public int compare(ShortcutInfo a, ShortcutInfo b) {
		return String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title));
	}
}
