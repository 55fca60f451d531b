/*
 * Lists apps on the clean-lock screen, one row per CleanLockItem with icon, label and checkbox.
 * The checkbox is not stored in the items: it shows whether the item's key is present in the
 * owning activity's appMap, so that map, not the list, is the source of selection. Each bind gives
 * the row a click listener holding its item and holder.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

import java.util.List;

class CleanLockAdapter extends BaseAdapter {

    final CleanLockActivity activity;
    private List<CleanLockItem> items;
    private LayoutInflater inflater;

    public CleanLockAdapter(CleanLockActivity ma, Context context, List<CleanLockItem> l)
    {
        super();
        activity = ma;
        items = l;
        inflater = LayoutInflater.from(context);
    }

    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        CleanLockViewHolder holder;
        if(view == null)
        {
            // Holder fields are filled only when a row is first inflated; recycled rows get them
            // back through the view tag.
            holder = new CleanLockViewHolder(this);
            view = inflater.inflate(R.layout.mybattery_clean_lock_item_view, null);
            holder.icon = (ImageView)view.findViewById(R.id.image);
            holder.label = (TextView)view.findViewById(R.id.text);
            holder.checkBox = (CheckBox)view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else
        {
            holder = (CleanLockViewHolder)view.getTag();
        }
        CleanLockItem item = (CleanLockItem)items.get(i);
        holder.icon.setBackgroundDrawable(item.icon);
        holder.label.setText(item.label);
        // Checked state is recomputed from appMap on every bind, since a recycled row may have
        // shown another app.
        holder.checkBox.setChecked(activity.appMap.containsKey(item.key));
        view.setOnClickListener(new CleanLockItemClickListener(this, item, holder));
        return view;
    }

}
