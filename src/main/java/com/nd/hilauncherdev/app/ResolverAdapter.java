/*
 * Feeds a chooser list. The constructor resolves the launch intent once and keeps the matches as
 * ResolveItems in a fixed list. getView shows each match with the platform's list-item layout, and
 * getItemIntent turns a chosen position back into an intent aimed at that activity.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that can handle an intent (icon and label), leaving out the activity the
 * original intent was aimed at (the chooser itself).
 */
public class ResolverAdapter extends BaseAdapter {
    private final Context context;
    private final Intent launchIntent;
    private final PackageManager pm;
    private final List items = new ArrayList();

    public ResolverAdapter(Context context, Intent launchIntent, Intent originalIntent) {
        this.context = context;
        this.launchIntent = launchIntent;
        pm = context.getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(launchIntent, 0)) {
            // Only the class name is compared, so an activity with the same class name in another
            // package is left out too. When the original intent has no component, nothing is left
            // out.
            if (originalIntent.getComponent() != null
                    && originalIntent.getComponent().getClassName().equals(info.activityInfo.name)) {
                continue;
            }
            ResolveItem item = new ResolveItem();
            item.info = info;
            items.add(item);
        }
    }

    public ResolveItem getResolveItem(int position) {
        return (ResolveItem) items.get(position);
    }

    /** The launch intent aimed at the entry's activity; null for a special entry. */
    public Intent getItemIntent(int position) {
        ResolveItem item = getResolveItem(position);
        if (item.info == null) {
            return null;
        }
        // Copying the launch intent keeps its action, data and extras while only the target
        // changes, and it leaves the shared intent untouched for other positions.
        Intent intent = new Intent(launchIntent);
        intent.setClassName(item.info.activityInfo.packageName, item.info.activityInfo.name);
        return intent;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound in full, so a reused view never keeps an earlier label or
        // icon.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.activity_list_item, parent, false);
        }
        ResolveInfo info = getResolveItem(position).info;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.loadLabel(pm));
        ((ImageView) convertView.findViewById(android.R.id.icon)).setImageDrawable(info.loadIcon(pm));
        return convertView;
    }
}
