/*
 * Backs the list of launchers to move from: each MoveDeskItem becomes a CheckedTextView row with
 * its icon and title, and only the row whose item is the selected one shows a checked radio mark.
 * The selection lives here, so setSelectedItem redraws every row to move the mark.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The launchers to move from, one row each (icon, name, a mark on the chosen one).
 */
class MoveDeskItemAdapter extends BaseAdapter {
    final MoveDeskItemPreActivity activity;
    private final List<MoveDeskItem> items;
    private final Context context;
    /**
     * Compared by identity in getView, so it must be one of the objects in items, as getItem
     * returns; null leaves every row unmarked.
     */
    private MoveDeskItem selectedItem;

    MoveDeskItemAdapter(MoveDeskItemPreActivity activity, List<MoveDeskItem> items, Context context) {
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    MoveDeskItem getSelectedItem() {
        return selectedItem;
    }

    void setSelectedItem(MoveDeskItem item) {
        selectedItem = item;
        notifyDataSetChanged();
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
        // A reused row gets its text, icon and mark set again below, so nothing from its last item
        // carries over.
        CheckedTextView row = convertView == null ? new CheckedTextView(context) : (CheckedTextView) convertView;
        MoveDeskItem item = items.get(position);
        row.setText(item.title);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        row.setCheckMarkDrawable(android.R.drawable.btn_radio);
        row.setChecked(item == selectedItem);
        return row;
    }
}
