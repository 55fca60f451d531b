/*
 * Feeds NewUserViewThree's items array into its list, one row per string. Each row's text has
 * "<br/>" removed, and its TextView is cached in a ThreeItemHolder stored as the view tag.
 */
package com.nd.hilauncherdev.readme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorado.android.launcher91.R;

class ThreeItemAdapter extends BaseAdapter {
    final NewUserViewThree owner;

    public ThreeItemAdapter(NewUserViewThree owner, Context context) {
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    private LayoutInflater inflater = null;
    /**
     * 上下文
     */
    private Context context;

    @Override
    public int getCount() {
        // A null or empty array gives a count of 0, so the list requests no rows.
        return (owner.items != null && owner.items.length > 0) ? owner.items.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no item objects; this always returns null, and getItemId always returns 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View paramView, ViewGroup paramViewGroup) {
        if (paramView == null) {
            // A new row is tagged with its holder, so a recycled row skips findViewById and only
            // resets its text.
            paramView = inflater.inflate(R.layout.read_me_item, null);
            ThreeItemHolder holder = new ThreeItemHolder(owner, paramView);
            // A position past the array's end leaves the text as it was instead of throwing.
            if (owner.items.length > position) {
                holder.text.setText(owner.items[position].replace("<br/>", ""));
            }

            paramView.setTag(holder);
        } else {
            ThreeItemHolder holder = (ThreeItemHolder) paramView.getTag();
            if (owner.items.length > position) {
                holder.text.setText(owner.items[position].replace("<br/>", ""));
            }
        }

        return paramView;
    }

}
