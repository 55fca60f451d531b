/*
 * Sets up a single-line white title with a dark shadow, centred under an icon placed as the top
 * compound drawable. setIcon sizes the drawable to the app icon dimension, and getIconRect works
 * out where it lands so subclasses can draw marks over it.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.touch.DraggableView;

/**
 * An item on the desktop or the dock: its icon above its title.
 */
public class LauncherIconView extends TextView implements DraggableView {
    protected Drawable icon;

    public LauncherIconView(Context context) {
        this(context, null);
    }

    public LauncherIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine();
        setTextColor(Color.WHITE);
        setShadowLayer(2, 0, 1, Color.BLACK);
    }

    public void setIcon(Drawable drawable) {
        icon = drawable;
        if (drawable != null) {
            // Bounds are set by hand because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws with the drawable's own bounds.
            int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
            drawable.setBounds(0, 0, size, size);
        }
        setCompoundDrawables(null, drawable, null, null);
    }

    /** Where the icon is drawn, in this view's coordinates. */
    public Rect getIconRect() {
        // With no icon the size is 0, giving an empty rect at the top centre. Example: a view 100
        // wide with a 48 icon gives left 26 and right 74.
        int size = icon == null ? 0 : icon.getBounds().width();
        int left = (getWidth() - size) / 2;
        return new Rect(left, getPaddingTop(), left + size, getPaddingTop() + size);
    }
}
