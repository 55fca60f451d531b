/*
 * Holds a registry of ThemeAwareView objects. refreshAll posts this object to the main looper, so
 * every refreshPaintAndView call runs on the UI thread, whichever thread asked.
 */
package com.nd.hilauncherdev.theme.refresh;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the attached ThemeAwareViews and refreshes them, on the main thread, after a theme change.
 */
public class ThemeManagerHolder implements Runnable {
	private static ThemeManagerHolder instance;

	private final List<ThemeAwareView> views = new ArrayList<ThemeAwareView>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized ThemeManagerHolder getInstance() {
		if (instance == null) {
			instance = new ThemeManagerHolder();
		}
		return instance;
	}

	public synchronized void register(ThemeAwareView view) {
		// A view registered twice is stored once, so each pass refreshes it only once.
		if (!views.contains(view)) {
			views.add(view);
		}
	}

	public synchronized void unregister(ThemeAwareView view) {
		views.remove(view);
	}

	public void refreshAll() {
		handler.post(this);
	}

	@Override
	public void run() {
		List<ThemeAwareView> copy;
		synchronized (this) {
			// The snapshot is taken under the lock, so register or unregister calls made during
			// the callbacks, or from other threads, cannot disturb the loop.
			copy = new ArrayList<ThemeAwareView>(views);
		}
		for (ThemeAwareView view : copy) {
			view.refreshPaintAndView();
		}
	}
}
