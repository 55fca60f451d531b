package com.felink.android.launcher91.themeshop.theme.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for the theme shop's "no data / network settings" panel: a plain container in a layout. */
public class NetNoDataAndSettingView extends LinearLayout {
    public NetNoDataAndSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
