package com.nd.hilauncherdev.launcher.navigation.helper;

import com.felink.android.launcher.newsdk.model.LauncherNews;

import java.util.LinkedList;

/**
 * The news fetched and not shown yet, oldest first, shared by the news cards.
 */
public class NewsPool {
	private static final NewsPool INSTANCE = new NewsPool();
	private final LinkedList<LauncherNews> news = new LinkedList<LauncherNews>();

	public static NewsPool get() {
		return INSTANCE;
	}

	public synchronized int size() {
		return news.size();
	}

	/** The oldest news, taken out; null when the pool is empty. */
	public synchronized LauncherNews poll() {
		return news.poll();
	}

	public synchronized void addAll(java.util.List<LauncherNews> list) {
		news.addAll(list);
	}
}
