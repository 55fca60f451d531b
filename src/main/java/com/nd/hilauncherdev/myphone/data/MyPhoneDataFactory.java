package com.nd.hilauncherdev.myphone.data;

import android.content.Context;
import android.content.Intent;

import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.launcher.ShortcutHelper;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Tells the "my phone" entries on the home screen apart by their intents: the launcher's own
 * intent URIs from ShortcutHelper, or the apps they open.
 */
public class MyPhoneDataFactory {

	/** The wallpaper tab of the beautify centre. */
	public static Intent getMyPhoneIntent(Context context) {
		Intent intent = new Intent(context, ThemeShopMainActivity.class);
		intent.putExtra("tab", "wallpaper");
		return intent;
	}

	public static boolean isWechatEntry(ShortcutInfo info) {
		return "com.tencent.mm".equals(packageOf(info));
	}

	public static boolean isSdCardEntry(ShortcutInfo info) {
		return is(info, ShortcutHelper.MYPHONE_ACTION);
	}

	public static boolean isAppManagerEntry(ShortcutInfo info) {
		return is(info, ShortcutHelper.APP_MANAGER_ACTION);
	}

	/** A web browser, or a link to a web page. */
	public static boolean isBrowserEntry(ShortcutInfo info) {
		Intent intent = info.intent;
		return intent != null && (intent.hasCategory(Intent.CATEGORY_APP_BROWSER)
				|| Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null
				&& String.valueOf(intent.getData().getScheme()).startsWith("http"));
	}

	/** Whether the icon opens what the launcher's intent URI opens. */
	private static boolean is(ShortcutInfo info, String uri) {
		try {
			return info.intent != null && Intent.parseUri(uri, 0).filterEquals(info.intent);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static String packageOf(ShortcutInfo info) {
		Intent intent = info.intent;
		if (intent == null) {
			return null;
		}
		return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
	}
}
