/*
 * Lazily created singleton that adds the id of each opened row, as a string, to a set saved under
 * "clicked" in the "top_menu" preferences.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers which top menu rows the user opened ("top_menu" preferences, "clicked").
 */
public class TopMenuDataManager {
	private static TopMenuDataManager instance;

	public static synchronized TopMenuDataManager getInstance() {
		if (instance == null) {
			instance = new TopMenuDataManager();
		}
		return instance;
	}

	public void onItemClicked(Context context, int id) {
		// The stored set is copied before the add, because the set getStringSet returns must not
		// be modified. An id already present changes nothing, and apply() writes in the
		// background.
		Set<String> clicked = new HashSet<String>(context.getSharedPreferences("top_menu", Context.MODE_PRIVATE)
				.getStringSet("clicked", new HashSet<String>()));
		clicked.add(String.valueOf(id));
		context.getSharedPreferences("top_menu", Context.MODE_PRIVATE).edit().putStringSet("clicked", clicked).apply();
	}
}
