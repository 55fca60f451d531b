/*
 * Backs a list of optimization items: each row shows an entry's title or a custom title, and
 * either a checkbox or an arrow depending on whether the entry is manual or has details. Checked
 * state is read from the SelectionManager singleton, not from the items. toggleSelection is the
 * way back: it flips membership there, posts message 2 to the handler given at construction, and
 * rebinds every row. Rows come only from the list passed to setItems; until then the count is
 * zero.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.OptimizeItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.optimize.OptimizeEntry;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectionManager;

import java.util.List;

public class BsOptimizeAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<OptimizeItem> items;
    private Context context;
    private Handler handler;
    private SelectionManager selectionManager;

    public BsOptimizeAdapter(Context context, Handler h) {
        inflater = LayoutInflater.from(context);
        handler = h;
        this.context = context;
        if (selectionManager == null) {
            selectionManager = SelectionManager.getInstance();
        }
    }

    public void setItems(List<OptimizeItem> items) {
        this.items = items;
    }

    public int getCount() {
        // Null and empty lists both give 0, so no row is drawn before setItems supplies data.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    public Object getItem(int i) {
        if (items != null && items.size() > 0) {
            return items.get(i);
        }
        return items;
    }

    public long getItemId(int id) {
        return 0;
    }

    /**
     * Rows are recycled: a new row is inflated and its holder stored as the tag only when the
     * passed view is null, otherwise the holder is read back, so every visible field must be set
     * on both paths.
     */
    public View getView(int position, View view, ViewGroup parent) {
        BsViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.mybattery_bs_optimize_item, null);
            holder = new BsViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (BsViewHolder) view.getTag();
        }
        OptimizeItem item = items.get(position);
        OptimizeEntry entry = item.entry;
        // The entry title is set first and replaced by the custom title when one exists, and the
        // bright label shows only then; both branches set visibility because a recycled row may
        // carry the other state.
        holder.title.setText(entry.getTitle());
        if (item.hasCustomTitle) {
            holder.title.setText(item.customTitle);
            holder.brightText.setVisibility(View.VISIBLE);
        } else {
            holder.brightText.setVisibility(View.GONE);
        }
        // A manual entry takes precedence over hasDetail: either case hides the checkbox and shows
        // the arrow with its own drawable, so only plain entries are selectable here.
        if(entry.isManual()){
            holder.checkBox.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
            holder.arrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.safe_firewall_item_open));
        }else if(item.hasDetail){
            holder.checkBox.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
            holder.arrow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.searchbox_btn_detail));
        }
        else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(View.GONE);
        }
        if (selectionManager.getSelectedItems().contains(item)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Listeners are recreated on each bind so a recycled row acts on its current item, not the
        // one it was first built for.
        holder.checkBox.setOnClickListener(new BsCheckClickListener(this, item));

        holder.layout.setOnClickListener(new BsItemClickListener(this, item, entry));
        return view;
    }

    /**
     * 选中状态
     */
    void toggleSelection(OptimizeItem item) {
        // Selection is membership in the SelectionManager set, so two toggles restore the first
        // state; message 2 reports the change and notifyDataSetChanged then rebinds rows so their
        // checkboxes read the new set.
        if (selectionManager.getSelectedItems().contains(item)) {
            selectionManager.unselect(item);
        } else {
            selectionManager.select(item);
        }
        handler.sendEmptyMessage(2);
        notifyDataSetChanged();
    }

}
