package com.nd.hilauncherdev.menu.topmenu.item;

/**
 * A top menu row as the server gives it: what it shows and what it opens.
 */
public class TopMenuItemData {
	public int id;
	public String title;
	/** Picture address; a theme row may hold two, split by ';'. */
	public String imageUrl;
	public String linkUrl;
	/** The upgrade row's update description (JSON). */
	public String extra;
	public long contentId;
}
