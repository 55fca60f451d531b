/*
 * Lists apps as checkboxes and keeps the ticked package names in a list that starts with every
 * app. getSelectedApps returns that same list, not a copy, so callers see later ticks and unticks.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that may be stopped, each with a box; all start selected.
 */
class PowerAppAdapter extends BaseAdapter {

	final Context context;
	final List<ResolveInfo> apps;
	final List<String> selected = new ArrayList<String>();

	PowerAppAdapter(Context context, List<ResolveInfo> apps) {
		this.context = context;
		this.apps = apps;
		for (ResolveInfo ri : apps) {
			selected.add(ri.activityInfo.packageName);
		}
	}

	/** Packages of the selected apps. */
	List<String> getSelectedApps() {
		return selected;
	}

	public int getCount() {
		return apps.size();
	}

	public ResolveInfo getItem(int position) {
		return apps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PackageManager pm = context.getPackageManager();
		final String pkg = getItem(position).activityInfo.packageName;
		// A new CheckBox is made for each call, not a reused convertView. A reused box would still
		// carry its old listener, and setChecked would then edit another row's package.
		CheckBox box = new CheckBox(context);
		box.setText(getItem(position).loadLabel(pm));
		// The tick is read from selected, so a row scrolled away and back shows the user's choice.
		box.setChecked(selected.contains(pkg));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// Removing before adding means ticking an already selected package does not add it
				// a second time.
				selected.remove(pkg);
				if (checked) selected.add(pkg);
			}
		});
		return box;
	}
}
