/*
 * Turns a list of ChooserItem objects into CheckBox rows. getView binds each row to its item
 * through the row's tag, and one shared click listener, set once per new row, writes the tick back
 * into the item's selected flag and refreshes the list. countSelected scans the whole list, so
 * each tap costs one pass for the limit check.
 */
package com.nd.hilauncherdev.framework.view.chooser;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.List;

/**
 * Shows the chooser items as ticked or unticked rows with icon and title. A limit of -1 lets the
 * user tick any number of rows; otherwise a tick beyond the limit is refused.
 */
public class ChooserListAdapter extends BaseAdapter implements View.OnClickListener {

    private final int limit;
    private final Context context;
    /**
     * Every element must be a ChooserItem, or the casts in getView, onClick and countSelected
     * fail.
     */
    private final List items;

    public ChooserListAdapter(int limit, Context context, List items) {
        this.limit = limit;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckBox row = convertView == null ? new CheckBox(context) : (CheckBox) convertView;
        // Recycled rows already have this adapter as their click listener, so only new rows get
        // it.
        if (convertView == null) {
            row.setOnClickListener(this);
        }
        ChooserItem item = (ChooserItem) items.get(position);
        // The tag ties the row to its current item, so after recycling, a tap changes the item now
        // shown.
        row.setTag(item);
        row.setText(item.shortcutInfo.title);
        row.setChecked(item.selected);
        Drawable icon = null;
        // A row without a bitmap gets a null icon, clearing any icon left from a recycled row.
        if (item.shortcutInfo.iconBitmap != null) {
            // Icons are scaled to the platform's app icon size.
            int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
            icon = new BitmapDrawable(context.getResources(), item.shortcutInfo.iconBitmap);
            icon.setBounds(0, 0, size, size);
        }
        row.setCompoundDrawables(icon, null, null, null);
        return row;
    }

    @Override
    public void onClick(View v) {
        CheckBox row = (CheckBox) v;
        // The CheckBox has already toggled when onClick runs, but its item is still unticked, so
        // countSelected leaves it out: with limit 3 and three ticked, a fourth finds 3 >= 3 and is
        // undone. Unticking always passes.
        if (row.isChecked() && limit != -1 && countSelected() >= limit) {
            row.setChecked(false);
            return;
        }
        ((ChooserItem) row.getTag()).selected = row.isChecked();
        // Rebinds the visible rows so every CheckBox matches its item.
        notifyDataSetChanged();
    }

    public int countSelected() {
        int n = 0;
        for (Object item : items) {
            if (((ChooserItem) item).selected) {
                n++;
            }
        }
        return n;
    }
}
