package com.nd.hilauncherdev.webconnect;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;

/**
 * Runs network requests off the UI thread, one at a time: a request made while another is
 * still running is refused as LIMITED.
 */
public class NetworkAccess {

	public static class Result {
		public enum Code {
			SUCCEED, LIMITED
		}

		public final Code code;

		Result(Code code) {
			this.code = code;
		}
	}

	private static final NetworkAccess INSTANCE = new NetworkAccess();
	private boolean running;

	public static NetworkAccess getInstance() {
		return INSTANCE;
	}

	public synchronized Result execute(final Runnable task) {
		if (running) {
			return new Result(Result.Code.LIMITED);
		}
		running = true;
		ThreadUtils.runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					synchronized (NetworkAccess.this) {
						running = false;
					}
				}
			}
		});
		return new Result(Result.Code.SUCCEED);
	}
}
