package com.nd.hilauncherdev.framework.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler of an Activity that does not keep it alive: tasks and messages that come
 * after the activity finished are dropped.
 */
public class ActivityHandler extends Handler {
	private final WeakReference<Activity> activity;

	public ActivityHandler(Activity activity) {
		super(activity.getMainLooper());
		this.activity = new WeakReference<Activity>(activity);
	}

	@Override
	public void dispatchMessage(Message msg) {
		Activity a = activity.get();
		if (a != null && !a.isFinishing()) {
			super.dispatchMessage(msg);
		}
	}
}
