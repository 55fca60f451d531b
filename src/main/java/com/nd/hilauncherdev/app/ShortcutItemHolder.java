/*
 * Holds the three views of a row that ShortcutAdapter builds, looked up once so binding needs no
 * searches.
 */
package com.nd.hilauncherdev.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the shortcut list: icon, name and check box.
 */
public class ShortcutItemHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final CheckBox checkBox;

    /**
     * Children are taken by index 0, 1 and 2, matching the order in which the adapter adds them.
     */
    ShortcutItemHolder(LinearLayout row) {
        super(row);
        icon = (ImageView) row.getChildAt(0);
        title = (TextView) row.getChildAt(1);
        checkBox = (CheckBox) row.getChildAt(2);
    }
}
