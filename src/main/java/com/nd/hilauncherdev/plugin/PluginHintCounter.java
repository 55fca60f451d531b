package com.nd.hilauncherdev.plugin;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Counts what the launcher's hint badges show: unread messages (SMS and MMS) for the messaging
 * app's icon.
 */
public class PluginHintCounter {

	public static int getMmsCount(Context context) {
		return countUnread(context, "content://sms/inbox") + countUnread(context, "content://mms/inbox");
	}

	private static int countUnread(Context context, String uri) {
		Cursor c = null;
		try {
			c = context.getContentResolver().query(Uri.parse(uri), null, "read = 0", null, null);
			return c == null ? 0 : c.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}
}
