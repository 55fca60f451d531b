/*
 * Feeds an expandable list with local search results: each group is a SearchResultGroup whose
 * children list holds SearchResultInfo items. Group rows show the group name with its child count
 * and an expand arrow, except the group with id 9, which is a centered label only. Child rows are
 * bound by item type, attaching call, SMS or location click listeners and picking an icon.
 * Mutators come in notifying and silent forms, so after addGroup, addGroupsSilently or
 * clearGroupsSilently the caller must notify the list itself. Rows reuse an ExpandableViewHolder
 * kept in the view tag.
 */
package com.nd.hilauncherdev.launcher.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;
import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;
import com.nd.hilauncherdev.launcher.search.query.LocalSearchProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalSearchExpandableAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Static, so all instances share it. Being weak, the decoded logo can be dropped by the
	 * garbage collector and is then decoded again on the next request.
	 */
	private static WeakReference cachedLogo;
	
	Context context;
	Activity activity;
	
	/**
	 * Starts empty. setGroups swaps in the caller's own list, not a copy, so later adds and clears
	 * here also change that list.
	 */
	private List groups;
	
	private LayoutInflater inflater;
	
	public LocalSearchExpandableAdapter(Context context) {
		this.context = context;
		groups = new ArrayList(0); 	// 创建一个空的列表
		inflater = LayoutInflater.from(context);
	}
	
	
	public LocalSearchExpandableAdapter(Context context, LocalSearchProvider searchProvider, Activity activity) {
		this.context = context;
		groups = new ArrayList(0); 	// 创建一个空的列表
		inflater = LayoutInflater.from(context);
		this.activity = activity;
	}
	
	
	public void setGroups(List newGroups) {
		groups = newGroups;
		notifyDataSetChanged();
	}
	
	
	public List getGroups() {
		return groups;
	}
	
	
	/**
	 * Adds without notifying the list and ignores null.
	 */
	public void addGroup(SearchResultGroup newGroup) {
		if (newGroup != null) {
			groups.add(newGroup);
		}
	}
	
	
	/**
	 * Notifies only when something was actually added; a null or empty list leaves the view
	 * untouched.
	 */
	public void appendGroups(List newGroups) {
		if (newGroups != null && newGroups.size() > 0) {
			groups.addAll(newGroups);
			notifyDataSetChanged();
		}
	}
	
	
	
	public void addGroupsSilently(List newGroups) {
		if (newGroups != null) {
			groups.addAll(newGroups);
		}
	}
	
	
	/**
	 * Invalidated rather than changed, so the list treats the old data as gone.
	 */
	public void clearGroups() {
		groups.clear();
		notifyDataSetInvalidated(); //通知列表刷新
	}
	
	
	public void clearGroupsSilently() {
		groups.clear();
	}
	
	
	/**
	 * Sums children across all groups; for example, groups with 2 and 3 children give 5.
	 */
	public int getTotalChildCount() {
		int total = 0;
		SearchResultGroup group = null;
		for (Iterator iter = groups.iterator(); iter.hasNext();) {
			group = (SearchResultGroup) iter.next();
			total += group.children.size();
		}
		return total;
	}
	
	
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		SearchResultGroup group = (SearchResultGroup) groups.get(groupPosition);
		return group.children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		SearchResultGroup group = (SearchResultGroup) groups.get(groupPosition);
		return group.children.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Guarded only against an empty list, where it returns 0. Otherwise the group's own id is
		// returned, and a position past the end still throws.
		return groups.size() == 0 ? 0 : ((SearchResultGroup) groups.get(groupPosition)).id;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.launcher_search_local_group_view, null);
			ExpandableViewHolder viewHolder = new ExpandableViewHolder();
			viewHolder.label = (TextView) convertView.findViewById(R.id.label);
			viewHolder.rightImg = (ImageView) convertView.findViewById(R.id.rightIcon);
			convertView.setTag(viewHolder);
		}

		ExpandableViewHolder holder = (ExpandableViewHolder) convertView.getTag();
				
		SearchResultGroup group = (SearchResultGroup)groups.get(groupPosition);
		// Group id 9 gets a centered plain name with no count and no arrow. Every other group
		// shows a label such as "Apps(3)", left-aligned in grey, with the arrow showing the
		// collapse icon when expanded and the expand icon when collapsed.
		if (group.id == 9) {
			holder.rightImg.setVisibility(View.GONE);
			holder.label.setGravity(Gravity.CENTER);
			holder.label.setText(group.getName(context));
			
		} else {
			holder.rightImg.setVisibility(View.VISIBLE);
			holder.label.setGravity(Gravity.LEFT | Gravity.CENTER);
			holder.label.setText(group.getName(context)  + "("+group.children.size()+")"); 	//显示搜索结果的数量
			holder.label.setTextColor(Color.parseColor("#ff989898"));
			holder.rightImg.setImageResource(group.expanded ? 
					R.drawable.launcher_search_icon_collapse : 
					R.drawable.launcher_search_icon_expanded); 			//显示箭头图标
		}
		
		return convertView;
	}
	
	
	/**
	 * Builds a full-size centered TextView with 20sp text and pixel padding, leaving the text for
	 * the caller to set.
	 */
	public TextView createPlaceholderView() {
		final AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT);
		TextView view = new TextView(context);
		view.setLayoutParams(params);
		view.setTextSize(20.0f);
		view.setGravity(Gravity.CENTER);
		view.setPadding(40, 8, 3, 3);
		return view;
	}
	
	
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.launcher_search_local_result_row, parent, false);
			ExpandableViewHolder viewHolder = new ExpandableViewHolder();
			viewHolder.label = (TextView) convertView.findViewById(R.id.label);
			viewHolder.labelSmall = (TextView) convertView.findViewById(R.id.labelSmall);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.leftDivideLayout = convertView.findViewById(R.id.leftDivideLayout);
			viewHolder.rightDivideLayout = convertView.findViewById(R.id.rightDivideLayout);
			viewHolder.leftImg = (ImageView) convertView.findViewById(R.id.leftImg);
			viewHolder.rightImg = (ImageView) convertView.findViewById(R.id.rightImg);
			convertView.setTag(viewHolder);
		}
		
		ExpandableViewHolder holder = (ExpandableViewHolder) convertView.getTag();
		
		SearchResultGroup group = (SearchResultGroup) groups.get(groupPosition);
		SearchResultInfo item = (SearchResultInfo) group.children.get(childPosition);
		// Title and subtitle are parsed as HTML, so tags in them render as styling.
		holder.label.setText(Html.fromHtml(item.getTitle()));
		if (!TextUtils.isEmpty(item.getSubtitle())) {
			holder.labelSmall.setVisibility(View.VISIBLE);
			holder.labelSmall.setText(Html.fromHtml(item.getSubtitle()));
		} else {
			holder.labelSmall.setVisibility(View.GONE);
		}
		holder.item = item;
		// Side areas start hidden and the icon visible on every bind, because a recycled row may
		// carry the previous item's state. Each type case then turns on what it needs.
		holder.rightDivideLayout.setVisibility(View.GONE);
		holder.leftDivideLayout.setVisibility(View.GONE);
		holder.icon.setVisibility(View.VISIBLE);	
		Bitmap iconBitmap = null;
		switch (item.type) {
		// Types 1 and 2 show both side areas, with call on the right and SMS on the left.
		case 1:
		case 2:
			holder.rightDivideLayout.setVisibility(View.VISIBLE);
			holder.leftDivideLayout.setVisibility(View.VISIBLE);
			holder.rightImg.setImageDrawable(context.getResources().getDrawable(R.drawable.launcher_search_item_call_icon));
			holder.leftImg.setImageDrawable(context.getResources().getDrawable(R.drawable.launcher_search_item_sms_icon));
			holder.rightDivideLayout.setOnClickListener(new ChildCallClickListener(this, item));
			holder.leftDivideLayout.setOnClickListener(new ChildSmsClickListener(this, item));
			break;
		case 3:
		// Types 3 and 10 force the subtitle to the local-app text and show only the right location
		// area. Type 10 takes its own bitmap when it has one.
		case 10:
			holder.labelSmall.setVisibility(View.VISIBLE);
			holder.rightDivideLayout.setVisibility(View.VISIBLE);
			holder.labelSmall.setText(context.getString(R.string.launcher_search_advance_local_app));
			holder.rightImg.setImageDrawable(context.getResources().getDrawable(R.drawable.launcher_search_position_icon));
			holder.rightDivideLayout.setOnClickListener(new ChildLocationClickListener(this, item));
			// 外部应用图标
			if (item.type == 10 && item.icon != null) {
				iconBitmap = item.icon;
			}	
			break;
		// Media types decode their fixed drawable on each bind, with no caching.
		case 13:
			holder.labelSmall.setText(context.getString(R.string.launcher_search_advance_local_audio));
			iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.launcher_search_icon_audio);
			break;
		case 15:
			holder.labelSmall.setText(context.getString(R.string.launcher_search_advance_local_vedio));
			iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.launcher_search_icon_video);
			break;
		case 14:
			holder.labelSmall.setText(context.getString(R.string.launcher_search_advance_local_image));
			iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.launcher_search_icon_photo);
			break;
		case 4:
			iconBitmap = loadGoogleLogo();
			break;
		// Type 18 sets the right image, but its area stays hidden from the reset above, and the
		// main icon is hidden.
		case 18:
			holder.rightImg.setImageResource(R.drawable.launcher_search_app_market_default_icon);
			holder.icon.setVisibility(View.GONE);
			break;
		}
		// 显示图标
		if(iconBitmap != null) {
			holder.icon.setImageBitmap(iconBitmap);
		} else {
			// Fallback when no bitmap was chosen: types 1, 2, 8, 9 and 12 get drawables by type,
			// and type 3 uses its own bitmap. Any other type, such as 10 without an icon, gets a
			// null bitmap that clears the recycled image.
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


	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}
	
	
	private Bitmap loadGoogleLogo(){
    	// Decodes again when nothing is cached yet or the weak reference has been cleared.
    	if (cachedLogo == null || cachedLogo.get() == null) {
			Bitmap icon = (Bitmap)BitmapFactory.decodeResource(context.getResources(), R.drawable.launcher_search_google_logo);
			cachedLogo = new WeakReference(icon);
		}
		return (Bitmap)cachedLogo.get();
    }
	
}
