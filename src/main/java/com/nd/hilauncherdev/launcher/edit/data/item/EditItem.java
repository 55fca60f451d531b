package com.nd.hilauncherdev.launcher.edit.data.item;

import android.graphics.drawable.Drawable;

/**
 * A cell of the edit panel: its action (index), the label and picture it shows.
 */
public class EditItem extends EditItemInfo {
	public int index;
	public String title;
	public Drawable icon;

	public EditItem(int index, String title, Drawable icon) {
		this.index = index;
		this.title = title;
		this.icon = icon;
	}
}
