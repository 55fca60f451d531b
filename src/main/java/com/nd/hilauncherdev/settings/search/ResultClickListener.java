/*
 * Takes the tapped row's SettingSearchItem from the adapter and starts an explicit intent for the
 * class named in its className, inside this app's package.
 */
package com.nd.hilauncherdev.settings.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the screen that shows the tapped setting.
 */
class ResultClickListener implements AdapterView.OnItemClickListener {
    final SettingSearchActivity activity;

    ResultClickListener(SettingSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The cast assumes the adapter holds only SettingSearchItem rows.
        SettingSearchItem item = (SettingSearchItem) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClassName(activity, item.className);
        activity.startActivity(intent);
    }
}
