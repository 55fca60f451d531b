/*
 * Backs the crash log list with the activity's logs list, showing each LogEntry's title as a
 * single text row. Rows are reused: on first inflation the TextView is stored as the row's tag, so
 * recycled rows skip findViewById.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

class PandaHomeCheckListAdapter extends BaseAdapter {

    final PandaHomeCheckActivity activity;

    PandaHomeCheckListAdapter(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.logs.size();
    }

    public Object getItem(int position) {
        return activity.logs.get(position);
    }

    /**
     * The row position doubles as the item id.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            convertView = activity.inflater.inflate(
                    R.layout.pandahome_check_activity_list_item, null);
            tv = (TextView) convertView
                    .findViewById(R.id.pandahome_check_activity_list_item_text);
            convertView.setTag(tv);
        } else {
            tv = (TextView) convertView.getTag();
        }

        // The entry is fetched by position on every call, so a recycled row always shows the title
        // for its current position.
        tv.setText(((LogEntry) activity.logs.get(position)).title);
        return convertView;
    }

}
