/*
 * Holds one group of search results for the expandable list: its numeric id, its rows, and whether
 * it starts expanded. The display name is chosen from the id, and any id other than 1, 2, 3, 7,
 * 13, 14 or 15 gets an empty name.
 */
package com.nd.hilauncherdev.launcher.search.model;

import android.content.Context;

import com.dorado.android.launcher91.R;

import java.util.List;

/**
 * A titled group of search results: 1 apps, 2 contacts, 3 SMS, 7 web, 13/14/15 audio, images, videos.
 */
public class SearchResultGroup {
	public final int id;
	public final List children;
	/** A group with many results starts folded. */
	public boolean expanded;

	/**
	 * expanded is stored as the opposite of folded; SearchServiceHelper, for example, folds a
	 * media group that has 7 or more results.
	 */
	public SearchResultGroup(int id, boolean folded, List children) {
		this.id = id;
		this.expanded = !folded;
		this.children = children;
	}

	public String getName(Context context) {
		switch (id) {
		case 1:
			return context.getString(R.string.launcher_search_advance_local_app);
		case 2:
			return context.getString(R.string.dockbar_dock_contacts);
		case 3:
			return "SMS";
		case 13:
			return context.getString(R.string.launcher_search_advance_local_audio);
		case 14:
			return context.getString(R.string.launcher_search_advance_local_image);
		case 15:
			return context.getString(R.string.launcher_search_advance_local_vedio);
		case 7:
			return context.getString(R.string.launcher_search_at_internet, "").trim();
		default:
			return "";
		}
	}
}
