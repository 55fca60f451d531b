package com.nd.hilauncherdev.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.push.model.NotifyPushInfo;

import org.json.JSONObject;

/**
 * Entry to the push client. Pushes aimed at a home-screen icon are kept in the "push_icon"
 * preferences as push id -> bubble text until the icon is opened; see PushIconHelper for how an
 * icon names its push. Once the launcher hands over its handler, the push the handler's debug info
 * holds ({"id", "title", "content", "url", "redirectParam"}: debug_push.txt or the push server) is
 * shown as a notification, once per id.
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
		ThreadUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				showDebugPush();
			}
		});
	}

	void showDebugPush() {
		Context context = LauncherHolder.getApplicationContext();
		try {
			JSONObject jo = new JSONObject(handler.getDebugInfo());
			NotifyPushInfo info = new NotifyPushInfo();
			info.id = jo.getInt("id");
			info.title = jo.optString("title");
			info.content = jo.optString("content");
			info.url = jo.optString("url");
			info.redirectParam = jo.optString("redirectParam");
			PushPreferenceStore store = PushPreferenceStore.getInstance(context);
			if (store.containsId(info.id)) {
				return;
			}
			PendingIntent open = PendingIntent.getActivity(context, info.id, PushMsgRedirectActivity.createIntent(
					context, info.url, String.valueOf(info.id), info.id, info.redirectParam), PendingIntent.FLAG_UPDATE_CURRENT);
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(info.id,
					new NotificationCompat.Builder(context).setSmallIcon(handler.getSmallIcon())
							.setContent(handler.buildNotifyView(info)).setContentIntent(open).setAutoCancel(true).build());
			store.addId(info.id);
			handler.setPushCount(handler.getPushCount() + 1);
			handler.reportShow(String.valueOf(info.id));
		} catch (Exception e) {
			// No push, or none readable.
		}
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
