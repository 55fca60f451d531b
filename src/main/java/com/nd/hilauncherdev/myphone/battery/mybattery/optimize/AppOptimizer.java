package com.nd.hilauncherdev.myphone.battery.mybattery.optimize;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.util.List;

/**
 * Stops the given apps' background processes in the background, then runs the callback on the
 * handler's thread.
 */
public class AppOptimizer {

	public void optimize(final Context context, final List<String> packages, final Handler handler, final Runnable callback) {
		ThreadUtils.runInBackground(new Runnable() {
			public void run() {
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				for (String pkg : packages) {
					am.killBackgroundProcesses(pkg);
				}
				handler.post(callback);
			}
		});
	}
}
