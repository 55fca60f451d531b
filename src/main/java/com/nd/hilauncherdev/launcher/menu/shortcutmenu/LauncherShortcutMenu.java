package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer an icon's action menu is shown on, over the drag layer.
 */
public class LauncherShortcutMenu extends FrameLayout {

    public LauncherShortcutMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
