/*
 * Fills one filter cell with the crop screen's wallpaper thumbnail and the colour filter named by
 * the item. The thumbnail is read when run executes, and the ImageView is updated in a Runnable
 * posted to the view's queue.
 */
package com.nd.hilauncherdev.kitset.crop;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.edit.data.item.EditItem;

/**
 * Shows a filter's preview in its cell: the wallpaper thumbnail seen through the filter.
 */
class FilterPreviewTask implements Runnable {
    private final FilterEditView view;
    private final EditItem item;
    private final ImageView imageView;

    FilterPreviewTask(FilterEditView view, EditItem item, ImageView imageView) {
        this.view = view;
        this.item = item;
        this.imageView = imageView;
    }

    public void run() {
        // The thumbnail is read when the task runs. If it is not there yet, the cell is left
        // unchanged.
        final Bitmap wallpaper = view.mWallPaper;
        if (wallpaper == null) {
            return;
        }
        // Posting to the view's queue lets the task itself run on any thread.
        imageView.post(new Runnable() {
            public void run() {
                imageView.setImageBitmap(wallpaper);
                // Names that createFilter does not know give null, which clears the cell's filter.
                imageView.setColorFilter(CropImageView.createFilter(item.name));
            }
        });
    }
}
