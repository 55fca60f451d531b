/*
 * Draws two bands: the top half is a gradient across the eight COLORS stops, and the rest, after
 * an 8-pixel gap, is the swatch color. A touch on the top band updates the swatch and reports the
 * color to the ColorPickListener. setColor changes the swatch from outside.
 */
package com.nd.hilauncherdev.settings.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * A strip of hues with black and white at its ends, over a swatch of the chosen color; touching
 * the strip picks the color under the finger.
 */
public class ColorPickerDialog$ColorPickerView extends View {
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final ColorPickListener listener;
    private final Paint strip = new Paint();
    private final Paint swatch = new Paint();
    private final int height;

    public ColorPickerDialog$ColorPickerView(Context context, ColorPickListener listener, int color) {
        super(context);
        this.listener = listener;
        swatch.setColor(color);
        // The height is fixed at 96 dp in pixels: at density 2.0 that is 192 px, of which 96 px
        // are strip.
        height = (int) (96 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        swatch.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        strip.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, height / 2, strip);
        canvas.drawRect(0, height / 2 + 8, w, height, swatch);
    }

    /**
     * The color at x: the strip's gradient between its two nearest stops.
     */
    private int colorAt(float x) {
        // Maps x to a position from 0 to 7 along the stops, clamped so touches past either edge
        // give an end color. The floor of 1 on the width avoids dividing by zero before layout.
        // For example, width 700 and x 350 give pos 3.5.
        float pos = Math.max(0, Math.min(1, x / Math.max(1, getWidth()))) * (COLORS.length - 1);
        // Caps the index at 6 so i + 1 stays in range when pos is exactly 7.
        int i = Math.min((int) pos, COLORS.length - 2);
        float f = pos - i;
        int a = COLORS[i], b = COLORS[i + 1];
        // Blends each channel; pos 3.5 lies halfway between GREEN and CYAN, giving rgb(0, 255,
        // 127), always opaque.
        return Color.rgb((int) (Color.red(a) + (Color.red(b) - Color.red(a)) * f),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * f),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getY() <= height / 2) {
            int color = colorAt(event.getX());
            setColor(color);
            listener.colorChanged(color);
        }
        // Claims every touch, so later move events of the same gesture keep arriving.
        return true;
    }
}
