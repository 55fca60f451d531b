package com.nd.hilauncherdev.webconnect.downloadmanage.model;

/**
 * One download for the download manager: what it is (id and FileType id), where it comes from
 * and the file it is saved as.
 */
public class BaseDownloadInfo {
	final String identification;
	final int fileType;
	final String url;
	final String title;
	final String savedDir;
	final String savedName;

	public BaseDownloadInfo(String identification, int fileType, String url, String title, String savedDir,
			String savedName, String iconPath) {
		this.identification = identification;
		this.fileType = fileType;
		this.url = url;
		this.title = title;
		this.savedDir = savedDir;
		this.savedName = savedName;
	}
}
