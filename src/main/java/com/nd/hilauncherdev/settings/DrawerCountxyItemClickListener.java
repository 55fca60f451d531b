package com.nd.hilauncherdev.settings;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the drawer grid picked in the dialog and shows it as the entry's summary.
 */
class DrawerCountxyItemClickListener implements AdapterView.OnItemClickListener {
    private final LauncherLayoutSettingsActivity activity;

    DrawerCountxyItemClickListener(LauncherLayoutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingsManager.getInstance().setDrawerCountxy(position);
        activity.drawerCountxyPref.setSummary(activity.countxyLabels[position]);
        activity.popupDialog.dismiss();
    }
}
