/*
 * Draws a filled pie wedge over the image, sized to the percent set last.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The cleaner icon's gauge: a pie slice of the used memory percent, from twelve o'clock clockwise.
 */
public class CleanerSectorView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;

    public CleanerSectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wedge uses one fixed color with partial alpha, so the image shows through it.
        paint.setColor(0xcc9683cf);
    }

    public void setPercent(int percent) {
        // This only stores the value and does not redraw, so callers must invalidate after it.
        this.percent = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by the padding, so the wedge keeps clear of the image's edges.
        oval.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // The float math keeps fractions: 25 gives a 90 degree sweep, 33 gives 118.8. useCenter
        // true closes the arc into a wedge.
        canvas.drawArc(oval, -90, 360f * percent / 100, true, paint);
    }
}
