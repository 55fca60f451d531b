/*
 * Bundles one photo cell's views with its adapter; PhotoThumbnailTask sets image only if text
 * still shows the item's title.
 */
package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one photo cell.
 */
class PhotoViewHolder {
    final PhotoAdapter adapter;
    ImageView image;
    TextView text;
    ImageView checkIcon;

    PhotoViewHolder(PhotoAdapter adapter) {
        this.adapter = adapter;
    }
}
