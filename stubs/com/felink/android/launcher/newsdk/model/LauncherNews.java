package com.felink.android.launcher.newsdk.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Stand-in for the news SDK's news item. */
public class LauncherNews {
    protected String title, thumbUrl, bannerUrl, type, category, source, url;
    protected int platform;
    protected long publishTime;
    protected boolean read;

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

    /** Reports the item as shown to the news server, which this build lacks. */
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
