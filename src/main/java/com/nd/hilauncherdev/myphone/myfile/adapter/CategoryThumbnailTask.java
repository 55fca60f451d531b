package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

/**
 * Loads a folder's cover off the UI thread, keeps it on the item and shows it if the row still
 * shows that folder.
 */
class CategoryThumbnailTask implements Runnable {
    final CategoryAdapter adapter;
    final CategoryItem item;
    final CategoryViewHolder holder;

    CategoryThumbnailTask(CategoryAdapter adapter, CategoryItem item, CategoryViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void run() {
        final Bitmap bitmap = ThumbnailDecoder.decode(item.coverPath);
        if (bitmap == null) {
            return;
        }
        item.thumbnailRef = new SoftReference(bitmap);
        final String label = item.name + "(" + item.count + ")";
        adapter.handler.post(new Runnable() {
            @Override
            public void run() {
                if (label.equals(holder.textView.getText().toString())) {
                    holder.imageView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
