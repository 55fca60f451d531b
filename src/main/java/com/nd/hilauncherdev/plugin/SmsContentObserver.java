package com.nd.hilauncherdev.plugin;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Watches the message store and, when the number of unread messages changes, tells the
 * launcher's plugins with the broadcast ACTION_UNREAD_SMS_CHANGED (extra "count").
 */
public class SmsContentObserver extends ContentObserver {

	public static final String ACTION_UNREAD_SMS_CHANGED = "com.nd.hilauncherdev.plugin.UNREAD_SMS_CHANGED";

	private final Launcher launcher;
	private int unreadCount = -1;

	public SmsContentObserver(Launcher launcher) {
		super(new Handler());
		this.launcher = launcher;
	}

	@Override
	public void onChange(boolean selfChange) {
		int count = 0;
		Cursor c = null;
		try {
			c = launcher.getContentResolver().query(Uri.parse("content://sms/inbox"), null, "read = 0", null, null);
			if (c != null) {
				count = c.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		if (count != unreadCount) {
			unreadCount = count;
			launcher.sendBroadcast(new Intent(ACTION_UNREAD_SMS_CHANGED).putExtra("count", count));
		}
	}
}
