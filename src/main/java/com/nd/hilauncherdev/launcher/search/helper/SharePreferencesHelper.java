/*
 * Reads and writes the search settings in the private "launcher_search" preferences through one
 * shared instance bound to the application context. Flags and times default to false and 0 when
 * absent. The hot-word list is kept as a single string, one "type|word" per line, written by
 * setPopularWordsList and parsed back by getPopularWordsList.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The search preferences: flags and the hot-word list, stored one word a line as "type|word".
 */
public class SharePreferencesHelper {
	private static SharePreferencesHelper instance;
	private final Context appContext;
	private final SharedPreferences prefs;

	private SharePreferencesHelper(Context appContext) {
		this.appContext = appContext;
		prefs = appContext.getSharedPreferences("launcher_search", Context.MODE_PRIVATE);
	}

	public static synchronized SharePreferencesHelper getSharePreferencesHelperInstance(Context context) {
		// A new instance is made when the caller's application context differs from the one held,
		// so the helper follows the current application context.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new SharePreferencesHelper(context.getApplicationContext());
		}
		return instance;
	}

	public boolean getBooleanValue(String key) {
		return prefs.getBoolean(key, false);
	}

	public void setBooleanValue(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public long getLongValue(String key) {
		return prefs.getLong(key, 0);
	}

	public void setLongValue(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public ArrayList getPopularWordsList() {
		ArrayList list = new ArrayList();
		// An empty store splits into one empty line, which the check below drops, giving an empty
		// list.
		for (String line : prefs.getString("popular_words", "").split("\n")) {
			int sep = line.indexOf('|');
			// Lines with no '|', a '|' first (no type) or a '|' last (no word) are skipped;
			// "2|news" gives type 2 and word "news", and only the first '|' splits. A type that is
			// not an integer makes parseInt throw.
			if (sep > 0 && sep < line.length() - 1) {
				list.add(new PopularWordInfo(Integer.parseInt(line.substring(0, sep)), line.substring(sep + 1)));
			}
		}
		return list;
	}

	public void setPopularWordsList(List words) {
		StringBuilder sb = new StringBuilder();
		for (Object o : words) {
			PopularWordInfo word = (PopularWordInfo) o;
			sb.append(word.getKeyType()).append('|').append(word.getWordsText()).append('\n');
		}
		// The whole list is replaced, and apply writes it in the background.
		prefs.edit().putString("popular_words", sb.toString()).apply();
	}
}
