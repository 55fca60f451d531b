package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.nd.hilauncherdev.launcher.ShortcutFactory;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * An app icon view. Lazy (the default) means a view with no icon yet takes it, when first drawn,
 * from the ShortcutInfo it is tagged with.
 */
public class AppMaskTextView extends IconMaskTextView {
    private boolean lazy = true;

    public AppMaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconBitmap(Bitmap bitmap) {
        setIcon(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lazy && icon == null && getTag() instanceof ShortcutInfo) {
            setIcon(ShortcutFactory.getIcon(getContext(), (ShortcutInfo) getTag()));
        }
        super.onDraw(canvas);
    }
}
