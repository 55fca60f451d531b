/*
 * Draws a flat two-layer bar; setProgress clamps the value and asks for a redraw.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A scene tile's download bar: the done part (a fraction from 0 to 1) over a dim track.
 */
public class PreviewItemProgressBar extends View {

    private float progress;
    private final Paint paint = new Paint();

    public PreviewItemProgressBar(Context context) {
        super(context);
    }

    public PreviewItemProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Values outside 0..1 are clamped, e.g. 1.5 becomes 1 (full bar) and -0.2 becomes 0 (empty
        // bar).
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The translucent white track covers the whole view. The opaque blue fill runs from the
        // left edge for width times progress, e.g. 60 px of a 200 px bar at 0.3.
        paint.setColor(0x40FFFFFF);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xFF2080E0);
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
