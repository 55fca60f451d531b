package com.nd.hilauncherdev.menu.topmenu.data;

/**
 * Loads the notices of the top menu; the top-menu string shows the first one.
 */
public class TopMenuNoticeLoader extends TopMenuLoader {
	private static TopMenuNoticeLoader instance;

	private TopMenuNoticeLoader() {
		super("notice");
	}

	public static synchronized TopMenuNoticeLoader getInstance() {
		if (instance == null) {
			instance = new TopMenuNoticeLoader();
		}
		return instance;
	}
}
