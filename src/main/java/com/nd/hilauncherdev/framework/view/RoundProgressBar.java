/*
 * Draws a progress ring: setProgress clamps the value and requests a redraw, and onDraw paints a
 * faint full ring, then a coloured arc over it whose sweep follows the progress, sizing both from
 * the view's current size on every draw.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to 100.
 */
public class RoundProgressBar extends View {

    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side but at least 2 px; an 80x60 view gives 6.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        paint.setStrokeWidth(stroke);
        // The oval is inset by the stroke so the thick line stays inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0x40FFFFFF);
        canvas.drawOval(oval, paint);
        paint.setColor(0xFF2080E0);
        // The arc starts at -90 degrees (the top), and each percent is 3.6 degrees, so 25 sweeps
        // 90 degrees, a quarter turn clockwise.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
