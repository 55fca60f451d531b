/*
 * Builds ShortcutInfo lists from the package manager and from usage statistics. loadAppList covers
 * every launcher activity, sorted by title. getRecentApps walks the last day of usage records from
 * newest to oldest and keeps the first launchable entry of each package. Neither method keeps
 * state between calls.
 */
package com.nd.hilauncherdev.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The apps installed on the phone, as items the launcher can show.
 */
public class RecentAppsManager {

    private static final RecentAppsManager INSTANCE = new RecentAppsManager();

    public static RecentAppsManager getInstance() {
        return INSTANCE;
    }

    /** Every app with a launcher entry, by title (ignoring case); icons are filled only when withIcons. */
    public List loadAppList(Context context, boolean withIcons) {
        PackageManager pm = context.getPackageManager();
        List<ShortcutInfo> apps = new ArrayList<ShortcutInfo>();
        for (ResolveInfo ri : AppUtil.getLauncherActivities(pm)) {
            ShortcutInfo info = new ShortcutInfo();
            info.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            info.intent = AppUtil.getLaunchIntent(info.componentName);
            info.title = ri.loadLabel(pm);
            if (withIcons) {
                info.iconBitmap = BitmapUtils.drawableToBitmap(ri.loadIcon(pm));
            }
            apps.add(info);
        }
        Collections.sort(apps, new Comparator<ShortcutInfo>() {
            @Override
            public int compare(ShortcutInfo a, ShortcutInfo b) {
                return a.title.toString().compareToIgnoreCase(b.title.toString());
            }
        });
        return apps;
    }

    /** The apps used most recently (last day, newest first, at most max), as far as the system tells. */
    public List<ShortcutInfo> getRecentApps(Context context, int max) {
        List<ShortcutInfo> apps = new ArrayList<ShortcutInfo>();
        android.app.usage.UsageStatsManager usm = (android.app.usage.UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        List<android.app.usage.UsageStats> stats = usm == null ? null
                : usm.queryUsageStats(android.app.usage.UsageStatsManager.INTERVAL_DAILY, now - 24 * 3600 * 1000L, now);
        // With no usage service, the result is an empty list rather than null.
        if (stats == null) {
            return apps;
        }
        // Sorting by last use, newest first, lets the first record seen for a package stand for
        // its latest use.
        Collections.sort(stats, new Comparator<android.app.usage.UsageStats>() {
            @Override
            public int compare(android.app.usage.UsageStats a, android.app.usage.UsageStats b) {
                return Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed());
            }
        });
        Set<String> seen = new HashSet<String>();
        for (android.app.usage.UsageStats us : stats) {
            android.content.Intent launch = AppUtil.getLaunchIntent(context, us.getPackageName());
            // The checks run left to right, so a package is marked seen only when it has a launch
            // intent with a component and room remains. Once max entries are in, the loop keeps
            // running but adds nothing, and a max of zero or less returns an empty list.
            if (launch == null || launch.getComponent() == null || apps.size() >= max || !seen.add(us.getPackageName())) {
                continue;
            }
            // Recent entries carry only a component and an intent; no title or icon is loaded
            // here.
            ShortcutInfo info = new ShortcutInfo();
            info.componentName = launch.getComponent();
            info.intent = launch;
            apps.add(info);
        }
        return apps;
    }
}
