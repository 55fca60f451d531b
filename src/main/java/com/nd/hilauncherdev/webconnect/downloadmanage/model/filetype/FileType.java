package com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype;

/**
 * Kinds of file the download manager handles, by the id it stores with each download.
 */
public enum FileType {
	FILE_APK(0);

	private final int id;

	FileType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
