/*
 * Lazily created singleton bound to "card", so its server answer lands in the "card" preference
 * that TopMenuMainLayout reads.
 */
package com.nd.hilauncherdev.menu.topmenu.data;

/**
 * Loads the cards of the top menu.
 */
public class TopMenuCardLoader extends TopMenuLoader {
	private static TopMenuCardLoader instance;

	private TopMenuCardLoader() {
		super("card");
	}

	public static synchronized TopMenuCardLoader getInstance() {
		if (instance == null) {
			instance = new TopMenuCardLoader();
		}
		return instance;
	}
}
