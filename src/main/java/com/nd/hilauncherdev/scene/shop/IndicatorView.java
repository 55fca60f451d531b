/*
 * Draws a centered, horizontal row of page dots, with the dot at the focused index using the
 * selected bitmap and every other dot using the normal one. Pagers drive it through
 * onPageSelected, which moves the focus and redraws. The dot count, spacing and visibility are
 * plain fields that draw reads each time it runs.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorado.android.launcher91.R;

/**
 * 圆点指示器
 */
public class IndicatorView extends View implements PageFocusListener {

    public static final String TAG = "IndicatorView";

    /**
     * Gap in pixels between neighbouring dots, applied as a canvas translation in draw.
     */
    public static final int DEFAULT_DOT_SPAN = 15;// 默认点间距
    /**
     * Fixed height in raw pixels that onMeasure always reports, whatever the parent's height spec
     * is.
     */
    public static final int DEFAULT_HEIGHT = 30;// 默认高度

    private int dotSpan = DEFAULT_DOT_SPAN;
    private int totalNumber = 0;
    private int focus = 0;
    private boolean showDots = true;

    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private Paint paint = new Paint();

    public IndicatorView(Context context) {
        // This constructor loads no bitmaps, so draw skips the dots until they are set some other
        // way.
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SceneIndicator);
        // Index 0 of the styleable gives the normal dot and index 1 the selected dot; the lightbar
        // drawables are used when the attribute is absent.
        normalBitmap = loadBitmap(context, ta.getResourceId(0, R.drawable.screen_choose_app_lightbar_normal));
        selectedBitmap = loadBitmap(context, ta.getResourceId(1, R.drawable.screen_choose_app_lightbar_selected));
        ta.recycle();
    }

    private Bitmap loadBitmap(Context context, int resId) {
        // The cast throws ClassCastException if the resource is not a bitmap drawable.
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(resId);
        return drawable.getBitmap();
    }

    public void setTotalNumber(int cnt) {
        // Unlike setFocus, this and the other plain setters do not invalidate, so the change shows
        // only on the next redraw.
        totalNumber = cnt;
    }

    public void setDotSpan(int span) {
        dotSpan = span;
    }

    @Override
    public void onPageSelected(int position) {
        setFocus(position);
    }

    public void setFocus(int index) {
        focus = index;
        invalidate();
    }

    public void setShowDots(boolean show) {
        showDots = show;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width the superclass resolved but replaces the height with DEFAULT_HEIGHT.
        setMeasuredDimension(getMeasuredWidth(), DEFAULT_HEIGHT);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (showDots && selectedBitmap != null && !selectedBitmap.isRecycled() && normalBitmap != null
                && !normalBitmap.isRecycled()) {
            // Each slot is sized to the larger of the two bitmaps, so the row stays aligned when
            // they differ.
            int maxWidth = Math.max(selectedBitmap.getWidth(), normalBitmap.getWidth());
            int maxHeight = Math.max(selectedBitmap.getHeight(), normalBitmap.getHeight());
            // For example, 3 dots of width 10 with span 15 give 3*10 + 2*15 = 60; in a 200-wide
            // view startX is 70. With 0 dots the loop draws nothing.
            int totalWidth = totalNumber * maxWidth + (totalNumber - 1) * dotSpan;
            int startX = (getMeasuredWidth() - totalWidth) / 2;
            int startY = (getMeasuredHeight() - maxHeight) / 2;
            canvas.save();
            canvas.translate(startX, startY);
            for (int i = 0; i < totalNumber; i++) {
                // A focus outside 0..totalNumber-1 leaves every dot drawn as normal.
                if (i == focus) {
                    canvas.drawBitmap(selectedBitmap, 0, 0, paint);
                } else {
                    canvas.drawBitmap(normalBitmap, 0, 0, paint);
                }
                canvas.translate(dotSpan + maxWidth, 0);
            }
            canvas.restore();
        }

    }
}
