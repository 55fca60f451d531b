package com.nd.hilauncherdev.myphone.battery.mybattery.util;

/**
 * One choice in an ItemPickerDialog.
 */
public class SelectableItem {
	public String name;
	public String value;
	public boolean checked;
}
