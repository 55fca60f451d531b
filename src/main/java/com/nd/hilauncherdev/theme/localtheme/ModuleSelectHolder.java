/*
 * Holds the name TextView and select_img check ImageView of one module select row, found once on
 * inflate so ModuleSelectAdapter can reuse them on recycled rows.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

/**
 * 模块选择项控件缓存
 */
class ModuleSelectHolder {

    final LocalThemeDetailActivity activity;

    // 选择框
    public ImageView checkView;

    public TextView nameView;

    public ModuleSelectHolder(LocalThemeDetailActivity localthemedetailactivity, View view) {
        activity = localthemedetailactivity;
        nameView = (TextView) view.findViewById(R.id.name);
        checkView = (ImageView) view.findViewById(R.id.select_img);
    }
}
