package com.felink.android.launcher91.themeshop.theme.model;

/** Stand-in for the theme shop's description of an online theme. */
public class ThemeDetail {
    private String id, name, downloadUrl, largePostersUrl, cid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLargePostersUrl() {
        return largePostersUrl;
    }

    public void setLargePostersUrl(String largePostersUrl) {
        this.largePostersUrl = largePostersUrl;
    }

    /** The theme's category id in the shop. */
    public String getCid() {
        return cid;
    }
}
