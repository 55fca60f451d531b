/*
 * Scores each launcher app from its foreground time in the last 24 hours, its traffic since boot
 * and the memory of its processes, then turns the scores into rounded shares of their total, rates
 * them and sorts them. toLevel and sortByPercent also serve HardwareUsageTask.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.task;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.TrafficStats;
import android.os.Debug;

import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppBatteryBean;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppBatteryBean$AppLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranks the apps by what the system lets an app see of their drain: time in the foreground over
 * the last day, network traffic and memory held. Apps with none of it are left out. See
 * SdModeTask for enabled.
 */
public class PowerUsageTask {

	public static boolean enabled = true;

	public static List<AppBatteryBean> load(Context context) {
		enabled = true;
		PackageManager pm = context.getPackageManager();
		Map<String, UsageStats> usage = new HashMap<String, UsageStats>();
		UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		// Without the service the map stays empty, so every foreground time is 0.
		if (usm != null) {
			long now = System.currentTimeMillis();
			usage = usm.queryAndAggregateUsageStats(now - 24 * 3600 * 1000L, now);
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		Map<String, Long> memory = new HashMap<String, Long>();
		List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
		if (procs != null) {
			for (ActivityManager.RunningAppProcessInfo p : procs) {
				Debug.MemoryInfo[] mi = am.getProcessMemoryInfo(new int[] { p.pid });
				// getTotalPss is in kB, so multiplying by 1024 gives bytes, and a missing entry
				// counts as 0.
				long pss = mi != null && mi.length > 0 && mi[0] != null ? mi[0].getTotalPss() * 1024L : 0;
				for (String pkg : p.pkgList) {
					// A process can carry several packages and a package several processes, so
					// each package gets the sum of every process it appears in.
					memory.put(pkg, (memory.containsKey(pkg) ? memory.get(pkg) : 0) + pss);
				}
			}
		}
		List<AppBatteryBean> apps = new ArrayList<AppBatteryBean>();
		double total = 0;
		Map<AppBatteryBean, Double> weights = new HashMap<AppBatteryBean, Double>();
		for (ResolveInfo ri : AppUtil.getLauncherActivities(pm)) {
			ApplicationInfo ai = ri.activityInfo.applicationInfo;
			AppBatteryBean bean = new AppBatteryBean();
			bean.packageName = ai.packageName;
			UsageStats us = usage.get(ai.packageName);
			bean.cpuForegroundTime = us == null ? 0 : us.getTotalTimeInForeground();
			bean.cpuTime = bean.cpuForegroundTime;
			// TrafficStats returns a negative value when counts are unavailable, which is clamped
			// to 0.
			bean.dataTx = Math.max(0, TrafficStats.getUidTxBytes(ai.uid));
			bean.dataRx = Math.max(0, TrafficStats.getUidRxBytes(ai.uid));
			bean.memSize = memory.containsKey(ai.packageName) ? memory.get(ai.packageName) : 0;
			// One unit each per minute in the foreground, per 512 KiB of traffic and per 10 MiB of
			// memory, so 30 minutes, 1 MiB and 50 MiB give 30 + 2 + 5 = 37.
			double weight = bean.cpuForegroundTime / 60000.0 + (bean.dataTx + bean.dataRx) / 524288.0 + bean.memSize / 10485760.0;
			// Apps with no usage, traffic or memory are dropped before their label and icon are
			// loaded.
			if (weight <= 0) continue;
			bean.label = String.valueOf(ri.loadLabel(pm));
			bean.icon = ri.loadIcon(pm);
			weights.put(bean, weight);
			total += weight;
			apps.add(bean);
		}
		for (AppBatteryBean bean : apps) {
			// Rounded per app, so the shares need not add up to exactly 100, and total is above 0
			// whenever this loop runs.
			bean.percent = (int) Math.round(weights.get(bean) * 100 / total);
			bean.level = toLevel(bean.percent);
		}
		sortByPercent(apps);
		return apps;
	}

	/** 30% and up rates worst, nothing at all best. */
	static AppBatteryBean$AppLevel toLevel(int percent) {
		// For example, 30 rates LIUMANG_APP, 14 rates HUMAN_APP and 0 rates DO_NOTHING_APP.
		if (percent >= 30) return AppBatteryBean$AppLevel.LIUMANG_APP;
		if (percent >= 15) return AppBatteryBean$AppLevel.RUBBISH_APP;
		if (percent >= 5) return AppBatteryBean$AppLevel.HUMAN_APP;
		return percent > 0 ? AppBatteryBean$AppLevel.THREE_GOOD_APP : AppBatteryBean$AppLevel.DO_NOTHING_APP;
	}

	static void sortByPercent(List<AppBatteryBean> list) {
		Collections.sort(list, new Comparator<AppBatteryBean>() {
			public int compare(AppBatteryBean a, AppBatteryBean b) {
				// Sorts descending by percent, and since values lie in 0 to 100 the subtraction
				// cannot overflow.
				return b.percent - a.percent;
			}
		});
	}
}
