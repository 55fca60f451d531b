package com.nd.hilauncherdev.theme.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which local theme id each downloaded shop theme (by its server id) was installed as.
 */
public class ThemeDownloadDao {
	private static ThemeDownloadDao instance;

	private final SharedPreferences prefs;

	private ThemeDownloadDao(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("theme_download", Context.MODE_PRIVATE);
	}

	public static synchronized ThemeDownloadDao getInstance(Context context) {
		if (instance == null) {
			instance = new ThemeDownloadDao(context);
		}
		return instance;
	}

	/**
	 * The local theme id the server theme was installed as, or null when it was not.
	 */
	public String getLocalThemeId(String serverThemeId) {
		return prefs.getString(serverThemeId, null);
	}

	public void saveLocalThemeId(String serverThemeId, String localThemeId) {
		prefs.edit().putString(serverThemeId, localThemeId).commit();
	}

	/**
	 * The finished download task of the server theme, or null when it has none.
	 */
	public DowningTaskItem getDowningTaskItem(String serverThemeId) {
		String local = getLocalThemeId(serverThemeId);
		if (local == null) {
			return null;
		}
		DowningTaskItem item = new DowningTaskItem();
		item.newThemeID = local;
		return item;
	}
}
