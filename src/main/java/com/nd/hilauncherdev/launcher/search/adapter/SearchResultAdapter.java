/*
 * Backs a flat list of local search results held as SearchResultInfo. Items of type 19 render as a
 * "more" row: the result part and divider are hidden, and the more button gets a
 * MoreClickListener. Every other item shows the result part, with title, subtitle, side action
 * areas and icon chosen by type. addItem and addItems append without notifying, clearItems
 * invalidates the list and clearItemsSilently does not, so a caller filling the list must notify
 * afterwards.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.commonview.MaterialLinearLayout;
import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;
import com.nd.hilauncherdev.launcher.search.query.LocalSearchProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
	
	Context context;
	Activity activity;
	ResultActionListener actionListener;
	
	/**
	 * The order of this list is the display order; getItemId simply returns the position.
	 */
	private List items;
	
	public final static int DEFAULT_MAX_RESULTS = 5;
	
	
	public SearchResultAdapter(Context context, LocalSearchProvider searchProvider, Activity activity) {
		this.context = context;
		this.items = new ArrayList();
		this.activity = activity;
	}
	
	
	public void setActionListener(ResultActionListener listener){
		this.actionListener = listener;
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
		Log.i("ResultItem", "getView position:" + position);
		
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.launcher_search_local_guessing_word_result_row, null);
			ResultViewHolder viewHolder = new ResultViewHolder();
			viewHolder.label = (TextView) convertView.findViewById(R.id.label);
			viewHolder.labelSmall = (TextView) convertView.findViewById(R.id.labelSmall);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.leftDivideLayout = convertView.findViewById(R.id.leftDivideLayout);
			viewHolder.rightDivideLayout = convertView.findViewById(R.id.rightDivideLayout);
			viewHolder.leftImg = (ImageView) convertView.findViewById(R.id.leftImg);
			viewHolder.rightImg = (ImageView) convertView.findViewById(R.id.rightImg);
			viewHolder.btnResultItem = (LinearLayout)convertView.findViewById(R.id.btnResultItem);
			viewHolder.btnMoreLocalAll = (MaterialLinearLayout)convertView.findViewById(R.id.btnMoreLocalAll);
			viewHolder.guessingWordLayout = (LinearLayout)convertView.findViewById(R.id.navigation_local_search_guessing_word_linearlayout);
			viewHolder.listDivisor = (ImageView) convertView.findViewById(R.id.listDivisor);
			convertView.setTag(viewHolder);
		}

		ResultViewHolder holder = (ResultViewHolder) convertView.getTag();

		// 显示内容
		SearchResultInfo item = (SearchResultInfo) items.get(position);
		// Both branches set the same transparent background; they differ only in which part of the
		// row is visible.
		if(item.type == 19){
			
			holder.guessingWordLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			holder.btnResultItem.setVisibility(View.GONE);
			holder.listDivisor.setVisibility(View.GONE);
			holder.btnMoreLocalAll.setVisibility(View.VISIBLE);
			holder.btnMoreLocalAll.setMaterialEffectsOnClickListener(new MoreClickListener(this));
		}else{
			holder.guessingWordLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
			holder.btnResultItem.setVisibility(View.VISIBLE);
			holder.listDivisor.setVisibility(View.VISIBLE);
			holder.btnMoreLocalAll.setVisibility(View.GONE);
		}
		
		holder.label.setText(Html.fromHtml(item.getTitle()));
		if (!TextUtils.isEmpty(item.getSubtitle())) {
			holder.labelSmall.setVisibility(View.VISIBLE);
			holder.labelSmall.setText(Html.fromHtml(item.getSubtitle()));
		} else {
			holder.labelSmall.setVisibility(View.GONE);
		}

		// Unlike the expandable adapter, both side areas start visible here, and each type hides
		// what it does not use.
		holder.rightDivideLayout.setVisibility(View.VISIBLE);
		holder.leftDivideLayout.setVisibility(View.VISIBLE);
		holder.icon.setVisibility(View.VISIBLE);	
		Bitmap iconBitmap = null;
		switch (item.type) {
		// Types 1 and 2 put call on the right and SMS on the left.
		case 1:
		case 2:
			holder.rightImg.setImageDrawable(context.getResources().getDrawable(R.drawable.launcher_search_item_call_icon));
			holder.leftImg.setImageDrawable(context.getResources().getDrawable(R.drawable.launcher_search_item_sms_icon));
			holder.rightDivideLayout.setOnClickListener(new CallClickListener(this, item));
			holder.leftDivideLayout.setOnClickListener(new SmsClickListener(this, item));
			break;
		case 3:
		// Types 3 and 10 drop the left area and force the local-app subtitle; the right area gets
		// the location listener.
		case 10:
			holder.labelSmall.setVisibility(View.VISIBLE);
			holder.leftDivideLayout.setVisibility(View.GONE);
			holder.labelSmall.setText(context.getString(R.string.launcher_search_advance_local_app));
			holder.rightImg.setImageDrawable(context.getResources().getDrawable(R.drawable.launcher_search_position_icon));
			holder.rightDivideLayout.setOnClickListener(new LocationClickListener(this, item));
			// 外部应用图标
			if(item.type == 10 && item.icon != null) {
				iconBitmap = item.icon;
			}
			break;
		// Type 18 clears the left image and both listeners, so a recycled row cannot fire an
		// earlier item's action.
		case 18:
			holder.rightImg.setImageResource(R.drawable.launcher_search_app_market_default_icon);
			holder.leftImg.setImageDrawable(null);
			holder.rightDivideLayout.setOnClickListener(null);
			holder.leftDivideLayout.setOnClickListener(null);
			holder.icon.setVisibility(View.VISIBLE);
			holder.leftDivideLayout.setVisibility(View.VISIBLE);
			break;
		// Types 8, 9 and 12 show no side areas, and type 19 also hides the main icon.
		case 8:
		case 9:
		case 12:
			holder.rightDivideLayout.setVisibility(View.GONE);
			holder.leftDivideLayout.setVisibility(View.GONE);
			break;
		case 19:
			holder.rightDivideLayout.setVisibility(View.GONE);
			holder.leftDivideLayout.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);	
			break;
		default:
			break;
		}

		// 显示图标
		if(iconBitmap != null) {
			holder.icon.setImageBitmap(iconBitmap);
		} else {
			// Same fallback as the expandable adapter: with no bitmap chosen, types 1, 2, 8, 9 and
			// 12 get drawables and type 3 its own bitmap. Other types get a null bitmap.
			if(item.type == 1 || item.type == 2){
				holder.icon.setImageResource(R.drawable.launcher_search_icon_contact);
			} else if(item.type == 9) {
				holder.icon.setImageResource(R.drawable.launcher_search_app_market_default_icon);
			} else if(item.type == 8) {
				holder.icon.setImageResource(R.drawable.launcher_search_app_market_default_icon);
			} else if(item.type == 12) {
				holder.icon.setImageResource(R.drawable.launcher_search_icon_sms);
			} else if(item.type == 3) {
				holder.icon.setImageBitmap(item.icon);
			} else {
				holder.icon.setImageBitmap(iconBitmap);
			}
		}
		
		return convertView;
	}
	
	
	/**
	 * 添加新的搜索结果项
	 * @param newItems 新的搜索结果项的列表
	 */
	public void addItems(List newItems) {
		System.out.println((newItems == null ? 0 : newItems.size())+"============================");
		// Null is ignored; items are appended in order and the view is not notified.
		if (newItems != null) {
			items.addAll(newItems);
		}
	}
	
	
	/**
	 * 追加搜索结果项
	 * @param newItem 新的搜索结果项
	 */
	public void addItem(SearchResultInfo newItem) {
		// Appends one item under the same rules as addItems.
		if (newItem != null) {
			items.add(newItem);
		}
	}
	
	
	/**
	 * 清空列表
	 */
	public void clearItems() {
		items.clear();
		// Invalidated, so the list drops its current rows at once.
		notifyDataSetInvalidated(); //对列表进行重置
	}
	
	
	/**
	 * 悄悄清空列表的内容
	 */
	public void clearItemsSilently() {
		items.clear();
	}
	
	public List getItems(){
		return items;
	}
	
}
