package com.nd.hilauncherdev.myphone.myfile;

import java.lang.ref.SoftReference;

/**
 * A file shown in a list: its title, its path and, once loaded, its thumbnail (which the system
 * may reclaim when memory runs short).
 */
public class MyFileItem {

    private String title;
    private String path;
    private SoftReference thumbnailRef;

    public MyFileItem(String title, String path) {
        this.title = title;
        this.path = path;
        // An empty reference asks the adapter for a load on the first bind.
        this.thumbnailRef = new SoftReference(null);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public SoftReference getThumbnailRef() {
        return thumbnailRef;
    }

    public void setThumbnailRef(SoftReference thumbnailRef) {
        this.thumbnailRef = thumbnailRef;
    }
}
