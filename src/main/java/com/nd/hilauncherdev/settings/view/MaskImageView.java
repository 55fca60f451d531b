/*
 * Draws the normal image first, then, when the mask is enabled and one is set, stretches the mask
 * over the whole view.
 */
package com.nd.hilauncherdev.settings.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A preview image that can show a mask drawable over itself (the "in use" mark).
 */
public class MaskImageView extends ImageView {
    private Drawable mask;
    private boolean maskEnabled;

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskResId(int resId) {
        mask = getResources().getDrawable(resId);
        // Both setters invalidate, so a change shows without waiting for some other redraw.
        invalidate();
    }

    public void setMaskEnable(boolean enabled) {
        maskEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskEnabled && mask != null) {
            // The bounds are reset on every draw, so the mask follows the view's current size.
            mask.setBounds(0, 0, getWidth(), getHeight());
            mask.draw(canvas);
        }
    }
}
