package com.nd.hilauncherdev.push;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * An icon that carries a push has an identifier "pushId_rest"; the push id before the first '_'
 * names the push.
 */
public class PushIconHelper {

	public static boolean hasPush(ShortcutInfo info) {
		return info.identifier != null && PushManager.getIconPushes().contains(getPrefixId(info.identifier));
	}

	public static String getPrefixId(String identifier) {
		int end = identifier.indexOf('_');
		return end < 0 ? identifier : identifier.substring(0, end);
	}
}
