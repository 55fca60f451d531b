package com.nd.hilauncherdev.settings;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the folder style picked in the dialog and shows it as the entry's summary.
 */
class FolderStyleItemClickListener implements AdapterView.OnItemClickListener {
    private final IconAndFolderSettingsActivity activity;

    FolderStyleItemClickListener(IconAndFolderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SettingsManager.getInstance().setFolderStyle(position);
        activity.folderStylePref.setSummary(activity.folderStyles[position]);
        activity.customDialog.dismiss();
    }
}
