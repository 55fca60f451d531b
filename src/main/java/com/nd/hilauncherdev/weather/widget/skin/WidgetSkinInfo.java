package com.nd.hilauncherdev.weather.widget.skin;

/**
 * The skin a weather widget is drawn in: its name and its layout (0 until one is applied).
 */
public class WidgetSkinInfo {
	public String skinName;
	public int layoutId;
}
