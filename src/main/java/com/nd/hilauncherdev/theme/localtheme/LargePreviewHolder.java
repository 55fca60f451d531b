/*
 * Caches the largePreImg ImageView of one large-preview item, found once on inflate, so
 * LargeImageAdapter can reuse it for recycled views.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;

class LargePreviewHolder {

    final LocalThemeDetailActivity activity;
    public ImageView largePreview;

    public LargePreviewHolder(LocalThemeDetailActivity localthemedetailactivity, View view) {
        activity = localthemedetailactivity;
        largePreview = (ImageView) view.findViewById(R.id.largePreImg);
    }
}
