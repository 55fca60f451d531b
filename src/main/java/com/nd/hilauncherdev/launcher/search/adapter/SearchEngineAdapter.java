/*
 * Lists search engines from a list of SearchEngineInfo. Each row shows the engine's icon resource
 * and name, in a text color fixed per adapter: black unless one is passed in.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.launcher.search.model.SearchEngineInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchEngineAdapter extends BaseAdapter {
	
	/**
	 * Replaced by the constructor's list, which is kept as given.
	 */
	private List entries = new ArrayList();
	private Context context;
	private int textColor = Color.BLACK;

	
	public SearchEngineAdapter(Context context, List entries) {
		this.context = context;
		this.entries = entries;
	}
	
	public SearchEngineAdapter(Context context, List entries, int color) {
		this.context = context;
		this.entries = entries;
		textColor = color;
	}
	
	
	@Override
	public int getCount() {
		return entries.size();
	}

	
	@Override
	public Object getItem(int position) {
		return getEngineAt(position);
	}
	
	
	public SearchEngineInfo getEngineAt(int position) {
		// Positions at or past the end give null instead of throwing; a negative position still
		// reaches List.get.
		if (position < getCount()) {
			return (SearchEngineInfo) entries.get(position);
		}
		return null;
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.launcher_search_engine_list_item, null); // 填充列表项布局
			EngineViewHolder holder = new EngineViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.text = (TextView) convertView.findViewById(R.id.item_text);
			
			// Paint and color are set only when a row is first inflated. This is enough because
			// textColor never changes after construction.
			PaintUtils.refreshPaint(holder.text.getPaint());
			holder.text.setTextColor(textColor);
			convertView.setTag(holder);
		}
		EngineViewHolder holder = (EngineViewHolder) convertView.getTag();
		SearchEngineInfo entry = getEngineAt(position);
		// A null entry leaves the row showing whatever it last displayed.
		if (entry != null) {
			holder.icon.setImageResource(entry.iconRes); // 设置搜索引擎图标
			holder.text.setText(entry.name); // 设置搜索引擎名字
		}
		return convertView;
	}
	
}
