package com.felink.android.launcher.newsdk.model;

/** Stand-in for the news SDK's news tag: its label and the category ids behind it. */
public class NewsTag {
    String tag, cateId;

    public String getTag() {
        return tag;
    }

    public String getCateId() {
        return cateId;
    }
}
