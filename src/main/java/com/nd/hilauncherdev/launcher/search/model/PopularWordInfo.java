package com.nd.hilauncherdev.launcher.search.model;

import java.io.Serializable;

/**
 * A hot (popular) search word and its kind, as given by the hot-words server.
 */
public class PopularWordInfo implements Serializable {
	private final int keyType;
	private final String wordsText;

	public PopularWordInfo(int keyType, String wordsText) {
		this.keyType = keyType;
		this.wordsText = wordsText;
	}

	public int getKeyType() {
		return keyType;
	}

	public String getWordsText() {
		return wordsText;
	}
}
