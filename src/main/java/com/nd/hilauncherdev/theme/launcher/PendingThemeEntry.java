package com.nd.hilauncherdev.theme.launcher;

/**
 * A module waiting to be imported: its key and the path of its archive.
 */
class PendingThemeEntry {
	final String key;
	final String value;

	PendingThemeEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
