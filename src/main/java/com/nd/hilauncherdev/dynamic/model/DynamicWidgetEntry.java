package com.nd.hilauncherdev.dynamic.model;

/**
 * One widget of a dynamic widget bundle: its id and its size "columns x rows", e.g. "4x2".
 */
public class DynamicWidgetEntry {
	String id;
	String size;

	public String getId() {
		return id;
	}

	public String getSize() {
		return size;
	}
}
