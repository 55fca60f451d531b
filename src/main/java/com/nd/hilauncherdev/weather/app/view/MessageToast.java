package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message; duration as Toast's (0 short, 1 long).
 */
public class MessageToast {

	public static void show(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}
}
