/*
 * Supplies cells for a list of TopUseItemInfo and handles clicks on them. setItems must be called
 * before the adapter is used, since items starts null. Each getView inflates a new cell: types 1
 * and 2 show the item's bitmap and title, type 3 is resolved from its package's launch intent, and
 * other types get a blank cell. A click plays a short scale-up on the cell, hands the item to a
 * TopUseAnimationListener and submits an analytics event.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.search.model.TopUseItemInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.AppMaskTextView;

import java.util.List;

public class TopUseAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	
	private List items;
	
	private LayoutInflater inflater;
	
	private float cellSize;
	
	Context context;

	
	public TopUseAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	

	/**
	 * Keeps the caller's list itself and notifies nothing, so the caller must refresh the view.
	 */
	public void setItems(List newItems) {
		items = newItems;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	
	
	public TopUseItemInfo getItemAt(int position) {
		return (TopUseItemInfo)items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh inflation on every call, so convertView is never reused.
		convertView = inflater.inflate(R.layout.launcher_search_topuse_item, null);
		TopUseItemInfo item = (TopUseItemInfo)items.get(position);
		AppMaskTextView itemView = null;
		switch (item.type) {
		case 1:
			itemView = (AppMaskTextView)convertView.findViewById(R.id.itemView);
			itemView.setIconBitmap(item.icon);
			itemView.setText(item.title);
			itemView.setLazy(false);
			break;
		case 2:
			itemView = (AppMaskTextView)convertView.findViewById(R.id.itemView);
			itemView.setIconBitmap(item.icon);
			itemView.setText(item.title);
			itemView.setLazy(false);
			break;
		case 3:
			// Type 3 with a launch intent gets a ShortcutInfo tag holding item type 0 and the
			// intent's component, and no icon or title is set here. Without a launch intent it
			// shows the app logo drawable.
			ShortcutInfo info = new ShortcutInfo();
			itemView = (AppMaskTextView)convertView.findViewById(R.id.itemView);
			Intent intent = AppUtil.getLaunchIntent(context, item.packageName);
			if(intent != null){
				info.itemType = 0;
				info.intent = intent;
				info.componentName = info.intent.getComponent();
				itemView.setTag(info);
			}else{
				itemView.setIconBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo));
				itemView.setLazy(false);
			}
			break;
		default:
			break;
		}
		return convertView;
	}
	
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		TopUseItemInfo item = getItemAt(position);
		// Scales from 90% to 100% about the cell's center over 100 ms; the clicked item itself is
		// passed to the TopUseAnimationListener.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f,0.9f,1.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(100);
		
		TopUseAnimationListener appAnimationListener = new TopUseAnimationListener(this, item);
		scaleAnimation.setAnimationListener(appAnimationListener);
		view.startAnimation(scaleAnimation);
		//Hi 统计
	    HiAnalytics.submitEvent(context, 61700202, "2");
	}
}
