package com.nd.hilauncherdev.launcher.edit.data.item;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingPageItem;

/**
 * A cell of an edit page: its kind (filter pages: 9 a filter, 10 no filter, 11 more) and its name.
 */
public class EditItemInfo implements SlidingPageItem {
	public int type;
	public String name;
}
