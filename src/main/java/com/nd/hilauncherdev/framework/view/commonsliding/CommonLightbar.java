/*
 * Draws a row of page dots. The setters store the drawables, gap, page count and current page and
 * request a redraw. onDraw sizes every dot by the normal drawable's intrinsic size and centres the
 * row, swapping in the selected drawable at the current index.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page dots under a sliding view: one light per page, the current one drawn with the
 * selected light, all centred with a gap between them.
 */
public class CommonLightbar extends View {

    private Drawable normalLighter;
    private Drawable selectedLighter;
    private int gap;
    private int size;
    private int currentPosition;

    public CommonLightbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalLighter(Drawable d) {
        normalLighter = d;
        invalidate();
    }

    public void setSelectedLighter(Drawable d) {
        selectedLighter = d;
        invalidate();
    }

    public void setGap(int gap) {
        this.gap = gap;
        invalidate();
    }

    /** The number of pages. */
    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    /** -1 lights no page. */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without a normal drawable, or with one page or fewer.
        if (normalLighter == null || size <= 1) {
            return;
        }
        // Both drawables are drawn at the normal drawable's size.
        int w = normalLighter.getIntrinsicWidth();
        int h = normalLighter.getIntrinsicHeight();
        // The row is size dots plus size-1 gaps wide; for a width of 200, three 10 px dots and a
        // gap of 5, x = (200 - 30 - 10) / 2 = 80.
        int x = (getWidth() - size * w - (size - 1) * gap) / 2;
        int y = (getHeight() - h) / 2;
        for (int i = 0; i < size; i++) {
            // Falls back to the normal drawable when no selected one is set; a position outside
            // 0..size-1, such as -1, matches no dot.
            Drawable d = i == currentPosition && selectedLighter != null ? selectedLighter : normalLighter;
            // Bounds are set before every draw because one drawable object paints several dots.
            d.setBounds(x, y, x + w, y + h);
            d.draw(canvas);
            x += w + gap;
        }
    }
}
