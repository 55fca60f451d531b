package com.felink.android.launcher.newsdk.model;

import org.json.JSONObject;

/** Stands in for the news SDK's news tag, as the local data server lists it: {"tag", "cateId"}. */
public class NewsTag {
    String tag, cateId;

    public NewsTag(JSONObject json) {
        tag = json.optString("tag");
        cateId = json.optString("cateId");
    }

    public String getTag() {
        return tag;
    }

    public String getCateId() {
        return cateId;
    }
}
