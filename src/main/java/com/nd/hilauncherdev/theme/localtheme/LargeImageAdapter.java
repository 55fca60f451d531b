/*
 * Supplies full-screen pages for a Gallery in LocalThemeDetailActivity, one per path string in
 * previews. Each new view gets a LargePreviewHolder as its tag and is sized to the screen, and
 * recycled views reuse that holder. Theme id "0" shows a bundled default image on every page.
 * Other themes load the path, directly through ThemeHelper for type 2 and through ImageLoadUtils
 * otherwise.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单模块大图片适配器
 */
class LargeImageAdapter extends BaseAdapter {
    final LocalThemeDetailActivity activity;
    private Gallery gallery;
    private LayoutInflater inflater;
    private List previews = new ArrayList();// 模块预览图

    public LargeImageAdapter(LocalThemeDetailActivity localthemedetailactivity, Context context, Gallery gallery, List previews) {
        activity = localthemedetailactivity;
        inflater = LayoutInflater.from(context);
        this.gallery = gallery;
        // The caller's list is kept by reference, so clear() also empties it.
        this.previews = previews;
    }

    public int getCount() {
        return previews.size();
    }

    public Object getItem(int i) {
        if (i < previews.size()) {
            return previews.get(i);
        } else {
            return null;
        }
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View v, ViewGroup parent) {
        LargePreviewHolder h = null;

        if (v == null) {
            v = inflater.inflate(R.layout.view_ts_theme_detail_large_image, null);
            h = new LargePreviewHolder(activity, v);

            ViewGroup.LayoutParams imgLayout = h.largePreview.getLayoutParams();

            // Sizing happens only when a view is inflated; recycled views keep the screen width
            // and height set here.
            imgLayout.width = DisplayUtils.getScreenWidth(activity.context);
            imgLayout.height = DisplayUtils.getScreenHeight(activity.context);

            h.largePreview.setLayoutParams(imgLayout);
            v.setTag(h);
        } else {
            h = (LargePreviewHolder) v.getTag();
        }

        // With id "0" previews is not read, yet getCount still sets how many pages appear.
        if ("0".equals(activity.themeId)) {
            h.largePreview.setImageResource(R.drawable.theme_default_prview);
        } else {
            String path = (String) previews.get(position);

            // 类型为2的主题从路径直接加载预览图
            boolean isTreasureTheme = activity.theme.getThemeType() == 2;
            if (isTreasureTheme) {
                // This call returns a Drawable, so the load runs on the thread calling getView.
                Drawable d = ThemeHelper.loadImageFromUrl(path);
                h.largePreview.setImageDrawable(d);
            } else {
                ImageLoadUtils.loadImage(activity.getApplicationContext(), h.largePreview, path);
            }
        }
        return v;
    }

    public void clear() {
        previews.clear();
    }
}
