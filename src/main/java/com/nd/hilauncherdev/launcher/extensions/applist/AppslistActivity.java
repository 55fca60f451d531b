/*
 * Lists every launchable activity in a four-column grid of labels and starts the one tapped. The
 * apps list and the label list are built in the same order, so a grid position indexes straight
 * into apps.
 */
package com.nd.hilauncherdev.launcher.extensions.applist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All apps, for launchers that run without the drawer: a tap starts the app.
 */
public class AppslistActivity extends Activity implements AdapterView.OnItemClickListener {
    private List<ResolveInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Queried once in onCreate; onItemClick maps a grid position back to its ResolveInfo
        // through this field.
        apps = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        List<CharSequence> labels = new ArrayList<CharSequence>();
        for (ResolveInfo ri : apps) {
            labels.add(ri.loadLabel(getPackageManager()));
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        // simple_list_item_1 is a single TextView, so each cell shows only the label, with no
        // icon.
        grid.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1, labels));
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo ri = apps.get(position);
        // Targets the exact activity by package and class; NEW_TASK with RESET_TASK_IF_NEEDED
        // starts the app's task or brings it forward, as a home screen would.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        IntentUtils.startActivitySafely(this, intent);
    }
}
