/*
 * Shows a picture through an image matrix that fits it, centred, to the view, and draws every
 * HighlightView over it. Touch drags move the most recently added highlight. Pixel deltas are
 * converted to picture pixels through the matrix scale. A one-off hint animation nudges that same
 * highlight, and a named colour filter can tint the picture.
 */
package com.nd.hilauncherdev.kitset.crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the picture to crop, fitted and centred, with its crop areas on top. Dragging moves the
 * crop area; a filter name tints the picture ("no_filter" shows it as it is).
 */
public class CropImageView extends ImageView {

    /**
     * Only the last entry is dragged or nudged by the hint. Earlier ones are just drawn.
     */
    private final ArrayList<HighlightView> highlights = new ArrayList<HighlightView>();
    private final Matrix baseMatrix = new Matrix();
    private int imageWidth;
    private int imageHeight;
    /**
     * The previous touch position, which ACTION_MOVE measures its delta against.
     */
    private float lastX, lastY;
    private ValueAnimator hint;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is required so that the matrix set in fit is used as it is.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Only stores the size. Nothing is refitted until fit runs again.
     */
    public void setImageWH(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    /** Shows the bitmap; reset fits it to the view again (e.g. after a rotation). */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean reset) {
        setImageBitmap(bitmap);
        if (reset) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            // Without reset, the earlier matrix stays in place for the new bitmap.
            fit();
        }
    }

    private void fit() {
        // Skipped before layout or before a size is known. onSizeChanged calls fit again once the
        // view has a width.
        if (getWidth() == 0 || imageWidth == 0) {
            return;
        }
        // Example: a 1000 x 500 picture in a 400 x 800 view scales by 0.4 to 400 x 200, placed 300
        // px from the top.
        baseMatrix.setRectToRect(new RectF(0, 0, imageWidth, imageHeight),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(baseMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    public void addHighlight(HighlightView hv) {
        highlights.add(hv);
        invalidate();
    }

    public void removeHighlight(HighlightView hv) {
        highlights.remove(hv);
        invalidate();
    }

    /** Filters by name: gray, sepia, warm, cool; any other name shows the picture unfiltered. */
    public void setFilterImage(String name) {
        ColorMatrixColorFilter filter = createFilter(name);
        if (filter == null) {
            // Unknown names, including "no_filter", clear any earlier filter.
            clearColorFilter();
        } else {
            setColorFilter(filter);
        }
    }

    /** The colour filter a filter name stands for; null for none ("no_filter" or unknown). */
    static ColorMatrixColorFilter createFilter(String name) {
        ColorMatrix cm = new ColorMatrix();
        if ("gray".equals(name)) {
            // Zero saturation turns each pixel grey.
            cm.setSaturation(0);
        } else if ("sepia".equals(name)) {
            cm.setSaturation(0);
            ColorMatrix tint = new ColorMatrix();
            // The grey image is then scaled per channel (red 1, green 0.95, blue 0.82) to give a
            // brown tone.
            tint.setScale(1f, 0.95f, 0.82f, 1f);
            cm.postConcat(tint);
        } else if ("warm".equals(name)) {
            // Warm raises red by 10% and lowers blue by 10%. Cool does the reverse.
            cm.setScale(1.1f, 1f, 0.9f, 1f);
        } else if ("cool".equals(name)) {
            cm.setScale(0.9f, 1f, 1.1f, 1f);
        } else {
            return null;
        }
        return new ColorMatrixColorFilter(cm);
    }

    /** Nudges the crop area right and back once, to show that it moves. */
    void startHintAnimation() {
        if (highlights.isEmpty()) {
            return;
        }
        final HighlightView hv = highlights.get(highlights.size() - 1);
        // Runs from 0 to 1 and back to 0 over 800 ms.
        hint = ValueAnimator.ofFloat(0, 1, 0);
        hint.setDuration(800);
        hint.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float last;

            public void onAnimationUpdate(ValueAnimator a) {
                // At its peak the offset is a tenth of the picture width. Only the change since
                // the last frame is applied, so the frame heads back as the value returns to 0.
                float v = (Float) a.getAnimatedValue() * imageWidth / 10f;
                hv.moveBy(v - last, 0);
                last = v;
            }
        });
        hint.start();
    }

    public void stopAnimation() {
        if (hint != null) {
            hint.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlights.isEmpty()) {
            // Returning false lets touches pass on while there is no crop area.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch cancels the hint so it does not fight the drag.
                stopAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float[] values = new float[9];
                getImageMatrix().getValues(values);
                // The fit matrix scales both axes equally, so the x scale converts either axis. At
                // a scale of 0.4, a 20 px drag moves the frame 50 picture pixels.
                float s = values[Matrix.MSCALE_X];
                highlights.get(highlights.size() - 1).moveBy((event.getX() - lastX) / s, (event.getY() - lastY) / s);
                break;
        }
        // Updated on every event, including ACTION_DOWN, so the first move is measured from the
        // touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlights) {
            // Drawn after super.onDraw so the dim and frame sit on top of the picture.
            hv.draw(canvas, getImageMatrix());
        }
    }
}
