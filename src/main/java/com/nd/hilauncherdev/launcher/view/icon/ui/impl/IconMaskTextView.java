package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * An icon view whose icon is drawn inside the theme's icon mask.
 */
public class IconMaskTextView extends LauncherIconView {
    public IconMaskTextView(Context context) {
        super(context);
    }

    public IconMaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
