package com.nd.hilauncherdev.launcher.edit.data.item;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dorado.android.launcher91.R;

/**
 * A theme cell. Index 0 is an installed theme (themePath: the id it is applied by); 1 the local
 * themes, 2 "more", 3 the theme shop, 5 an online theme's page (themeId).
 */
public class ThemeItem extends EditItem {
	public String themePath;
	public String themeId;

	public ThemeItem(int index, String title, Drawable icon, String themePath, String themeId) {
		super(index, title, icon);
		this.themePath = themePath;
		this.themeId = themeId;
	}

	public static ThemeItem createShowMore(Context context) {
		return new ThemeItem(2, context.getString(R.string.launcher_edit_show_more),
				context.getResources().getDrawable(R.drawable.edit_mode_show_more), null, null);
	}
}
