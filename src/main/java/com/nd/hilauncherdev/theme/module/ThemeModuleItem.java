package com.nd.hilauncherdev.theme.module;

import java.io.Serializable;

/**
 * One module to apply: its id (a theme id for a theme's own part), its key (e.g. "widget@sms")
 * and its type (0 part of a theme, 1 a module on its own).
 */
public class ThemeModuleItem implements Serializable {
	private String id;
	private String key;
	private int type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
