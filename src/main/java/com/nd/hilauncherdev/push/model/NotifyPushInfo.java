package com.nd.hilauncherdev.push.model;

/**
 * A push shown as a notification: title, text, icon file and the link it opens.
 */
public class NotifyPushInfo {
	public int id;
	public String title;
	public String content;
	public String iconPath;
	public String url;
	/** Passed on to the page the push opens. */
	public String redirectParam;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getUrl() {
		return url;
	}
}
