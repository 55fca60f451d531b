package com.nd.hilauncherdev.menu;

import android.graphics.Bitmap;

/**
 * One cell of the launcher menu: its key, icon and title.
 */
public class MenuItem2 {
	public String key;
	public Bitmap icon;
	public String title;
}
