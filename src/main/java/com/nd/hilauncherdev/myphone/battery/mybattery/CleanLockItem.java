package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.graphics.drawable.Drawable;

/**
 * An app in the never-clean list; key is its package.
 */
class CleanLockItem {

	Drawable icon;
	String label;
	String key;
}
