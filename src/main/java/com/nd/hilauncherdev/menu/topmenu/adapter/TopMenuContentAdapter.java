/*
 * Turns a list of item binders into rows of the top menu list. updateItems replaces the backing
 * list and asks the list to redraw. getView inflates a row or reuses one, casts it to
 * ListViewItemView, and binds the item at that position together with the two layouts given to the
 * constructor. Rows at positions 4, 9, 14, 19 and 24 also submit an analytics event each time they
 * are drawn.
 */
package com.nd.hilauncherdev.menu.topmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.menu.topmenu.TopMenuContentLayout;
import com.nd.hilauncherdev.menu.topmenu.TopMenuMainLayout;
import com.nd.hilauncherdev.menu.topmenu.item.TopMenuItemBinder;
import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;

import java.util.ArrayList;
import java.util.List;

public class TopMenuContentAdapter extends BaseAdapter {
	
	private Context context;
	
	private TopMenuMainLayout mainLayout;
	private TopMenuContentLayout contentLayout;
	
	private ArrayList items = new ArrayList();
	
	public TopMenuContentAdapter(Context context, TopMenuMainLayout mainLayout, TopMenuContentLayout contentLayout) {
		this.context = context;
		this.mainLayout = mainLayout;
		this.contentLayout = contentLayout;
	}
	
	/**
	 * Copies the given elements into the adapter's own list, so later changes to the caller's list
	 * show up only after the next call.
	 */
	public void updateItems(List items) {
		this.items.clear();
		this.items.addAll(items);
		this.notifyDataSetChanged();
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
		// Ids are just positions, so they are not stable across calls to updateItems.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Positions 4, 9, 14, 19 and 24 report the same event id with the position as text. This
		// runs on every getView, so scrolling back to a row reports it again.
		switch(position){
			case 4:
				HiAnalytics.submitEvent(context, 67100307, ""+position);
				break;
			case 9:
				HiAnalytics.submitEvent(context, 67100307, ""+position);
				break;
			case 14:
				HiAnalytics.submitEvent(context, 67100307, ""+position);
				break;
			case 19:
				HiAnalytics.submitEvent(context, 67100307, ""+position);
				break;
			case 24:
				HiAnalytics.submitEvent(context, 67100307, ""+position);
				break;
		}
		// Every element must be a TopMenuItemBinder, or this cast throws.
		final TopMenuItemBinder itemBinder = (TopMenuItemBinder)items.get(position);
		View view;
        if (convertView == null) {
            // The layout is inflated without a parent, and its root must be a ListViewItemView
            // because of the casts below.
            view = LayoutInflater.from(context).inflate(R.layout.view_topmenu_content_list_item, null);
        } else {
        	view = convertView;
        }
        ((ListViewItemView) view).bind(itemBinder, mainLayout, contentLayout);
        ContextUtil.adjustView((ListViewItemView) view);
        return view;
	}

}
