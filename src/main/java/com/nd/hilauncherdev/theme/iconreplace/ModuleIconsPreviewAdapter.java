/*
 * Grid adapter for ModuleIconsPreviewActivity that shows each Drawable in items as an icon tile.
 * Each inflated tile keeps an IconGridViewHolder in its tag so recycled tiles can be reused.
 * recycleDrawables works on the activity's drawables list rather than on items: it frees each
 * bitmap and then empties that list.
 */
package com.nd.hilauncherdev.theme.iconreplace;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;

import java.util.List;

/**
 * 预览图片的
 */
class ModuleIconsPreviewAdapter extends BaseAdapter {
    final ModuleIconsPreviewActivity activity;
	private List items;

	public ModuleIconsPreviewAdapter(ModuleIconsPreviewActivity activity, List items) {
        this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IconGridViewHolder holder ;
		// A new tile is inflated and its ImageView is cached in the tag once. Recycled tiles reuse
		// that holder, so findViewById is not repeated while scrolling.
		if(convertView == null){
			convertView = View.inflate(activity.context, R.layout.icon_choose_gridview_item, null);
			holder = new IconGridViewHolder(this);
			holder.icon = (ImageView)convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		}else{
			holder = (IconGridViewHolder)convertView.getTag();
		}
		// Each element of items must be a Drawable, or the cast fails when the tile is bound.
		holder.icon.setImageDrawable((Drawable)items.get(position));
		return convertView;
	}

	public void recycleDrawables(){
		Drawable d = null;
		// Every drawable is recycled before the list is cleared, so the bitmaps are released
		// rather than just dropped from the list.
		for(int i=0;i<this.activity.drawables.size();i++){
			d = (Drawable)this.activity.drawables.get(i);
			BitmapUtils.recycleDrawable(d);
		}
		this.activity.drawables.clear();
	}
}
