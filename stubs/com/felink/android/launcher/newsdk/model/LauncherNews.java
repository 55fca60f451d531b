package com.felink.android.launcher.newsdk.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONObject;

/**
 * Stands in for the news SDK's news item, as the local data server lists it: {"title", "thumbUrl",
 * "bannerUrl", "type", "category", "source", "url", "platform", "publishTime"}. The pictures are
 * fetched through the "news_image" address setting.
 */
public class LauncherNews {
    protected String title, thumbUrl, bannerUrl, type, category, source, url;
    protected int platform;
    protected long publishTime;
    protected boolean read;

    public LauncherNews() {
    }

    public LauncherNews(Context context, JSONObject json) {
        title = json.optString("title");
        thumbUrl = image(context, json.optString("thumbUrl"));
        bannerUrl = image(context, json.optString("bannerUrl"));
        type = json.optString("type");
        category = json.optString("category");
        source = json.optString("source");
        url = json.optString("url", null);
        platform = json.optInt("platform");
        publishTime = json.optLong("publishTime");
    }

    private static String image(Context context, String url) {
        return TextUtils.isEmpty(url) ? null : ServerUrls.get(context, "news_image", url);
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getSource() {
        return source;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public boolean hasRead() {
        return read;
    }

    /** Showing an item is not reported: the local data server keeps no counts. */
    public void show(Context context) throws IllegalAccessException {
    }

    /** Marks the item read and opens its page in a browser. */
    public void exploreDetail(Context context) throws IllegalAccessException {
        read = true;
        if (url != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
