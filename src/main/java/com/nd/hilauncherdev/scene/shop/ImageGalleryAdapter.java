/*
 * Supplies ImageViews for a Gallery of scene preview images whose URLs are held in a SparseArray
 * keyed by position. New views are sized from the screen height and the detail layout's top area.
 * Each URL is loaded into its view through ImageLoadUtils.
 */
package com.nd.hilauncherdev.scene.shop;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;

class ImageGalleryAdapter extends BaseAdapter {
    final SceneShopDetailActivity activity;
    SparseArray imageUrls;

    public ImageGalleryAdapter(SceneShopDetailActivity activity, SparseArray imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    public String getImageUrl(int position) {
        // SparseArray.get returns null for a key it does not hold, so a gap in the positions
        // yields a null URL here.
        return (String) imageUrls.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getImageUrl(position);
    }

    @Override
    public long getItemId(int position) {
        String url = getImageUrl(position);
        // A null or empty URL falls back to the position as its id; otherwise the id is the URL's
        // hash, so two positions with the same URL share an id.
        return TextUtils.isEmpty(url) ? position : url.hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = null;
        if (convertView == null) {
            imageView = new ImageView(activity);
            // Size is set only for new views; recycled ones keep their params. Example: top area
            // 300 px, 120 dip = 240 px at density 2, screen 1280 px gives topHeight 540 and 1280 -
            // 540 = 740, which beats 640 (half the screen), so the size is 740 and the width is
            // 493 (740 / 1.5).
            int topHeight = activity.findViewById(R.id.scene_shop_online_scene_detail_layout_top).getLayoutParams().height + DisplayUtils.dipToPx(activity, 120.0f);
            int s = DisplayUtils.getScreenHeight(activity);
            int size = Math.max(s - topHeight, (int) (s * 0.5f));
            Gallery.LayoutParams params = new Gallery.LayoutParams((int) (size / 1.5f), size);
            imageView.setLayoutParams(params);
        } else {
            imageView = (ImageView) convertView;
        }

        String imageUrl = (String) imageUrls.get(position);
        // No load is started for a null or empty URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadUtils.loadImage(activity.getApplicationContext(), imageView, imageUrl);
        }
        return imageView;
    }

}
