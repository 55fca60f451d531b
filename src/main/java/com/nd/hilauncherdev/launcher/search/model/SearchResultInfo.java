package com.nd.hilauncherdev.launcher.search.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * One search result row: its kind (type), what it shows and what a tap on it does.
 */
public class SearchResultInfo {
	/** What the row stands for: a component, a phone number, a content address or a fixed command. */
	public String action;
	public String title;
	public String subtitle;
	public int type;
	public Bitmap icon;
	/** The item the result was found in (the app's ShortcutInfo for apps). */
	public Object sourceItem;
	private String keyword;
	private int[] highlight;
	private Intent intent;

	public SearchResultInfo() {
	}

	public SearchResultInfo(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}

	/** Positions of the title's characters that matched the keyword. */
	public void setHighlight(int[] highlight) {
		this.highlight = highlight;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public Intent getIntent() {
		return intent;
	}

	/** The title as HTML, its matched characters coloured. */
	public String getTitle() {
		if (title == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < title.length(); i++) {
			String c = TextUtils.htmlEncode(title.substring(i, i + 1));
			sb.append(isHighlighted(i) ? "<font color=\"#2196F3\">" + c + "</font>" : c);
		}
		return sb.toString();
	}

	public String getSubtitle() {
		return subtitle == null ? null : TextUtils.htmlEncode(subtitle);
	}

	private boolean isHighlighted(int index) {
		if (highlight != null) {
			for (int h : highlight) {
				if (h == index) {
					return true;
				}
			}
		}
		return false;
	}
}
