package com.nd.hilauncherdev.myphone.myfile.adapter;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.myphone.myfile.MyFileItem;

import java.lang.ref.SoftReference;

/**
 * Loads a photo's thumbnail off the UI thread, keeps it on the item and shows it if the cell
 * still shows that photo.
 */
class PhotoThumbnailTask implements Runnable {
    final PhotoAdapter adapter;
    final MyFileItem item;
    final PhotoViewHolder holder;

    PhotoThumbnailTask(PhotoAdapter adapter, MyFileItem item, PhotoViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void run() {
        final Bitmap bitmap = ThumbnailDecoder.decode(item.getPath());
        if (bitmap == null) {
            return;
        }
        item.setThumbnailRef(new SoftReference(bitmap));
        adapter.handler.post(new Runnable() {
            @Override
            public void run() {
                if (item.getTitle().equals(holder.text.getText().toString())) {
                    holder.image.setImageBitmap(bitmap);
                }
            }
        });
    }
}
