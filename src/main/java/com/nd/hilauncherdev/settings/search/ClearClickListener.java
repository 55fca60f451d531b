package com.nd.hilauncherdev.settings.search;

import android.view.View;

/**
 * Empties the search field (and so the results).
 */
class ClearClickListener implements View.OnClickListener {
    final SettingSearchActivity activity;

    ClearClickListener(SettingSearchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
