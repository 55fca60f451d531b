package com.nd.hilauncherdev.push;

import android.content.SharedPreferences;
import android.content.Context;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * Entry to the push client. Pushes aimed at a home-screen icon are kept in the "push_icon"
 * preferences as push id -> bubble text until the icon is opened; see PushIconHelper for how an
 * icon names its push.
 */
public class PushManager {

	private static PushManager instance;

	private BasePushHandler handler;

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	public void setHandler(BasePushHandler handler) {
		this.handler = handler;
	}

	BasePushHandler getHandler() {
		return handler;
	}

	static SharedPreferences getIconPushes() {
		return LauncherHolder.getApplicationContext().getSharedPreferences("push_icon", Context.MODE_PRIVATE);
	}

	/**
	 * Shows the push's text in a bubble over the icon that was opened.
	 */
	public void showPushBubble(String prefixId, View itemView) {
		String text = getIconPushes().getString(prefixId, null);
		if (text != null && handler != null) {
			handler.createBubble(text, handler.getSmallIcon(), itemView);
		}
	}

	/**
	 * The icon was opened, so its push is done with.
	 */
	public void clearPush(String identifier) {
		getIconPushes().edit().remove(PushIconHelper.getPrefixId(identifier)).apply();
	}
}
