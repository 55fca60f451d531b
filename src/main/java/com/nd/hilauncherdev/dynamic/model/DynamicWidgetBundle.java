package com.nd.hilauncherdev.dynamic.model;

import android.content.ComponentName;

import java.util.HashMap;
import java.util.Map;

/**
 * A plugin package that brings dynamic widgets: its package, entry component, place in the
 * drawer, and its widgets by id.
 */
public class DynamicWidgetBundle {
	String packageName;
	ComponentName component;
	int order;
	final Map<String, DynamicWidgetEntry> entries = new HashMap<String, DynamicWidgetEntry>();

	public String getPackageName() {
		return packageName;
	}

	public ComponentName getComponent() {
		return component;
	}

	public int getOrder() {
		return order;
	}

	public Map<String, DynamicWidgetEntry> getEntries() {
		return entries;
	}
}
