package com.nd.hilauncherdev.launcher.search.model;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A frequently used item: 1 a contact, 2 a shortcut (both open their intent), 3 an app (by package).
 */
public class TopUseItemInfo {
	public int type;
	public Bitmap icon;
	public String title;
	public String packageName;
	public Intent intent;
}
