package com.nd.hilauncherdev.myphone.battery.mybattery.task;

import android.os.Handler;

/**
 * Called when the one-tap optimize scan is done: sends the message to the optimize screen's handler,
 * unless the battery screens have gone (enabled cleared).
 */
public class OptimizeTask implements Runnable {

	public static boolean enabled = true;

	private final Handler handler;
	private final int what;

	public OptimizeTask(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
		enabled = true;
	}

	public void run() {
		if (enabled) handler.sendEmptyMessage(what);
	}
}
