/*
 * Bundles one folder row's views with its adapter; CategoryThumbnailTask sets imageView only if
 * textView still reads the folder's "name(count)" label.
 */
package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one folder row.
 */
class CategoryViewHolder {
    final CategoryAdapter adapter;
    ImageView imageView;
    TextView textView;
    ImageView checkIcon;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
