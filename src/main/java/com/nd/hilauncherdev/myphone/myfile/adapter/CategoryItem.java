package com.nd.hilauncherdev.myphone.myfile.adapter;

import java.lang.ref.SoftReference;

/**
 * A photo folder: its name, how many photos it holds, the path of the photo shown as its cover
 * and, once loaded, the cover thumbnail.
 */
public class CategoryItem {

    public String name;
    public int count;
    public String coverPath;
    public SoftReference thumbnailRef;

    public CategoryItem(String name, int count, String coverPath) {
        this.name = name;
        this.count = count;
        this.coverPath = coverPath;
        // An empty reference asks the adapter for a load on the first bind.
        this.thumbnailRef = new SoftReference(null);
    }
}
