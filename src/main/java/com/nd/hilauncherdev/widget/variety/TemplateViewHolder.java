package com.nd.hilauncherdev.widget.variety;

import android.widget.ImageView;

/**
 * Views of one template grid cell.
 */
class TemplateViewHolder {
    final TemplateGridAdapter adapter;
    ImageView previewImage;

    TemplateViewHolder(TemplateGridAdapter adapter) {
        this.adapter = adapter;
    }
}
