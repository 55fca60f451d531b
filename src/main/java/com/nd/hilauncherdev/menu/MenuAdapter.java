/*
 * Backs a grid of menu cells from a raw list whose elements must be MenuItem2. setItems swaps the
 * whole list and tells the grid to rebuild. Each cell reuses the recycled view when one is given,
 * otherwise it inflates the menu item layout, whose root must be a PromptItemView.
 */
package com.nd.hilauncherdev.menu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.prompt.PromptItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the launcher menu grid, each a PromptItemView with the item's icon over its title.
 */
public class MenuAdapter extends BaseAdapter {
	private final Context context;
	private List items = new ArrayList();

	public MenuAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		// The list is kept by reference, so later changes to it need another notifyDataSetChanged.
		this.items = items;
		notifyDataSetChanged();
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
		// A recycled view comes back with the old item's text and icon, so both are set again
		// below.
		PromptItemView cell = (PromptItemView) (convertView != null ? convertView
				: View.inflate(context, R.layout.launcher_menu_item, null));
		// An element that is not a MenuItem2 throws ClassCastException here.
		MenuItem2 item = (MenuItem2) items.get(position);
		cell.setText(item.title);
		cell.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(), item.icon), null, null);
		return cell;
	}
}
