/*
 * A plain holder with a link back to its SettingSearchAdapter; the view fields start null and are
 * filled by whoever builds the row.
 */
package com.nd.hilauncherdev.settings.search;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one result row.
 */
class SettingSearchViewHolder {
    final SettingSearchAdapter adapter;
    TextView nameView;
    TextView summaryView;
    TextView parentsNameView;
    ImageView iconView;

    SettingSearchViewHolder(SettingSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
