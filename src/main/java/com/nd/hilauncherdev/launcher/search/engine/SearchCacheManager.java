package com.nd.hilauncherdev.launcher.search.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads pictures (engine logos, ad and card images) from http(s) addresses or files, keeping the
 * loaded ones in memory, and downloads files. Results come back on the main thread.
 */
public class SearchCacheManager {
	private static SearchCacheManager instance;
	private final LruCache<String, Drawable> cache = new LruCache<String, Drawable>(32);
	private final Handler main = new Handler(Looper.getMainLooper());

	public interface LoadCallBack {
		void onLoad(Drawable drawable, String url);
	}

	public interface DownloadCallBack {
		/** path holds the file when ok. */
		void onDownloaded(String url, String path, boolean ok);
	}

	public static synchronized SearchCacheManager getInstance() {
		if (instance == null) {
			instance = new SearchCacheManager();
		}
		return instance;
	}

	public Drawable loadDrawable(String url, LoadCallBack callBack) {
		return loadDrawable(null, url, callBack, 0, 0);
	}

	/**
	 * The picture when it is loaded already; otherwise null, and callBack gets it once loaded
	 * (shrunk to about width x height when those are above 0). A picture that cannot be had is
	 * never reported.
	 */
	public Drawable loadDrawable(final Context context, final String url, final LoadCallBack callBack,
			final int width, final int height) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		Drawable cached = cache.get(url);
		if (cached != null) {
			return cached;
		}
		ThreadUtils.runInBackground(new Runnable() {
			public void run() {
				File file = fetch(url, null);
				Bitmap bmp = file == null ? null : decode(file.getPath(), width, height);
				if (!url.startsWith("/") && file != null) {
					file.delete();
				}
				if (bmp == null) {
					return;
				}
				final Drawable d = new BitmapDrawable(null, bmp);
				cache.put(url, d);
				if (callBack != null) {
					main.post(new Runnable() {
						public void run() {
							callBack.onLoad(d, url);
						}
					});
				}
			}
		});
		return null;
	}

	/** Forgets the loaded pictures. */
	public void release() {
		cache.evictAll();
	}

	/**
	 * Saves what url holds into path. A file url is copied at once and its File returned; an http
	 * one is downloaded in the background (null is returned) and callBack is told the outcome.
	 */
	public Object download(final String url, final String path, final DownloadCallBack callBack) {
		if (url != null && url.startsWith("/")) {
			return fetch(url, path);
		}
		ThreadUtils.runInBackground(new Runnable() {
			public void run() {
				final boolean ok = fetch(url, path) != null;
				if (callBack != null) {
					main.post(new Runnable() {
						public void run() {
							callBack.onDownloaded(url, path, ok);
						}
					});
				}
			}
		});
		return null;
	}

	/** The file at url (a path is taken as it is when no target is given), or null. */
	private static File fetch(String url, String target) {
		File out = null;
		try {
			if (url.startsWith("/")) {
				if (target == null) {
					return new File(url).exists() ? new File(url) : null;
				}
				return FileUtils.copyFile(url, target) ? new File(target) : null;
			}
			out = target != null ? new File(target) : File.createTempFile("img", null);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				if (FileUtils.writeToFile(in, out.getPath())) {
					return out;
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
		}
		if (target == null && out != null) {
			out.delete();
		}
		return null;
	}

	private static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (width > 0 && height > 0 && opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
