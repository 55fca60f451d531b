package com.nd.hilauncherdev.myphone.battery.mybattery.optimize;

/**
 * Notification ads: handled is set when the optimize screen hears that they were dealt with.
 * This host offers no screen to filter them, so no optimize item is made for them.
 */
public class NotificationAdFilter {

	public static boolean handled;
}
