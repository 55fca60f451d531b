package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.ViewGroup;

import com.nd.hilauncherdev.menu.topmenu.view.ListViewItemView;

/**
 * A row of the top menu list: binds its content into the row's view, by its type.
 */
public interface TopMenuItemBinder {
	void recycle(ViewGroup view);

	void bind(ViewGroup view, ListViewItemView itemView);

	/** 1-3 ads, 4/12 news, 7 upgrade, 8 link, 5 theme, 6 wallpaper, 15 game, 9/10/11 prompts, 13 weather, 14 sign-in. */
	int getItemType();
}
