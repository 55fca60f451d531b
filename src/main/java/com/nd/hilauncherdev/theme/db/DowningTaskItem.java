package com.nd.hilauncherdev.theme.db;

/**
 * A theme download task; newThemeID is the local theme id it was installed as.
 */
public class DowningTaskItem {
	public String newThemeID;
}
