package com.nd.hilauncherdev.launcher.search.model;

/**
 * A web search engine as listed for choosing: its logo and name.
 */
public class SearchEngineInfo {
	public int id;
	public int iconRes;
	public String name;
}
