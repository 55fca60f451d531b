package com.nd.hilauncherdev.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Target of a push notification or one of its buttons: reports the click, removes the
 * notification and opens the push's link (a web address or an intent URI), then closes.
 */
public class PushMsgRedirectActivity extends Activity {

	public static Intent createIntent(Context context, String url, String id, int notifyId, String redirectParam) {
		Intent intent = new Intent(context, PushMsgRedirectActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("id", id);
		intent.putExtra("notifyId", notifyId);
		intent.putExtra("redirectParam", redirectParam);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = getIntent();
		BasePushHandler handler = PushManager.getInstance().getHandler();
		if (handler != null) {
			handler.reportClick(data.getStringExtra("id"));
		}
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(data.getIntExtra("notifyId", 0));
		String url = data.getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			try {
				Intent target = url.startsWith("http") ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
						: Intent.parseUri(url, 0);
				target.putExtra("redirectParam", data.getStringExtra("redirectParam"));
				target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(target);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
