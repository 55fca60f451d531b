package com.nd.hilauncherdev.kitset.crop;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop area on the picture: a frame that can be dragged inside the picture, with the rest of
 * the picture dimmed. It keeps its rect in the shown picture's pixels; getCropRect gives it in
 * the source picture's pixels.
 */
public class HighlightView {

    private View owner;
    private final Rect imageRect;
    private final Rect cropRect;
    private final float scale;
    private final Paint dim = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightView(View owner, Rect imageRect, Rect cropRect, float scale) {
        this.owner = owner;
        this.imageRect = imageRect;
        this.cropRect = cropRect;
        this.scale = scale;
        dim.setColor(0x99000000);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(0xFFFF8A00);
        frame.setStrokeWidth(3 * owner.getResources().getDisplayMetrics().density);
    }

    /** The crop in the source picture's pixels (the shown picture is the source times scale). */
    public Rect getCropRect() {
        return new Rect(Math.round(cropRect.left / scale), Math.round(cropRect.top / scale),
                Math.round(cropRect.right / scale), Math.round(cropRect.bottom / scale));
    }

    /** Moves the frame by (dx, dy) picture pixels, kept inside the picture. */
    void moveBy(float dx, float dy) {
        int x = (int) Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        int y = (int) Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(x, y);
        if (owner != null) {
            owner.invalidate();
        }
    }

    /** Draws over the picture; matrix maps picture pixels to the view. */
    void draw(Canvas canvas, Matrix matrix) {
        RectF image = new RectF(imageRect);
        RectF crop = new RectF(cropRect);
        matrix.mapRect(image);
        matrix.mapRect(crop);
        Path outside = new Path();
        outside.addRect(image, Path.Direction.CW);
        outside.addRect(crop, Path.Direction.CCW);
        canvas.drawPath(outside, dim);
        canvas.drawRect(crop, frame);
    }

    /** The screen is closing: the frame no longer refers to its view. */
    public void release() {
        owner = null;
    }
}
