package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.OptimizeItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.optimize.OptimizeEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery screens' shared state: what the one-tap optimize found and which of it is selected
 * (the optimize screen and its list read the same store), and when the battery screen last
 * refreshed.
 */
public class SelectionManager {

	/** Minimum time between two refreshes of the battery screen on regaining focus. */
	public static final long REFRESH_INTERVAL = 60 * 1000L;

	private static SelectionManager instance;

	/** Set when the battery screen that used this has gone. */
	public boolean released;

	private long lastRefresh;
	private final List<OptimizeItem> items = new ArrayList<OptimizeItem>();
	private final List<OptimizeItem> selected = new ArrayList<OptimizeItem>();

	public static synchronized SelectionManager getInstance() {
		if (instance == null) instance = new SelectionManager();
		return instance;
	}

	public void init() {
		released = false;
		lastRefresh = System.currentTimeMillis();
	}

	public IntentFilter getBatteryFilter() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		return filter;
	}

	public boolean isTimeToRefresh(Context context) {
		long now = System.currentTimeMillis();
		if (now - lastRefresh < REFRESH_INTERVAL) return false;
		lastRefresh = now;
		return true;
	}

	/** Checks every entry in the background; the found items start selected unless handled elsewhere. */
	public void startScan(final Runnable callback) {
		ThreadUtils.runInBackground(new Runnable() {
			public void run() {
				Context context = LauncherHolder.getApplicationContext();
				List<OptimizeItem> found = new ArrayList<OptimizeItem>();
				for (OptimizeEntry entry : OptimizeEntry.values()) {
					if (entry.isNeeded(context)) found.add(new OptimizeItem(entry));
				}
				synchronized (SelectionManager.this) {
					items.clear();
					selected.clear();
					items.addAll(found);
					for (OptimizeItem item : found) {
						if (!item.entry.isManual() && !item.hasDetail) selected.add(item);
					}
				}
				callback.run();
			}
		});
	}

	public synchronized List<OptimizeItem> getItems() {
		return new ArrayList<OptimizeItem>(items);
	}

	public synchronized List<OptimizeItem> getSelectedItems() {
		return new ArrayList<OptimizeItem>(selected);
	}

	public synchronized void select(OptimizeItem item) {
		if (!selected.contains(item)) selected.add(item);
	}

	public synchronized void unselect(OptimizeItem item) {
		selected.remove(item);
	}

	/** Drops the item with this key (it was dealt with). */
	public synchronized void removeItem(String key) {
		for (OptimizeItem item : new ArrayList<OptimizeItem>(items)) {
			if (item.key.equals(key)) {
				items.remove(item);
				selected.remove(item);
			}
		}
	}

	/** 100 less the weight of every item still found. */
	public synchronized int getScore() {
		int score = 100;
		for (OptimizeItem item : items) {
			score -= item.entry.weight;
		}
		return score;
	}

	public void showTip(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
