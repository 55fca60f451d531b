package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * The copy of a dragged view that follows the finger over a layer. (registrationX, registrationY)
 * is the touch point inside the copy.
 */
public class DragView extends View {
    public float scale = 1f;
    /** The view being carried. */
    public final View dragContent;
    private final Bitmap bitmap;
    private final int registrationX;
    private final int registrationY;

    public DragView(Context context, View source, int registrationX, int registrationY) {
        super(context);
        dragContent = source;
        bitmap = Bitmap.createBitmap(Math.max(1, source.getWidth()), Math.max(1, source.getHeight()),
                Bitmap.Config.ARGB_8888);
        source.draw(new Canvas(bitmap));
        this.registrationX = registrationX;
        this.registrationY = registrationY;
    }

    /** Adds the copy to the layer with its touch point at (x, y) in the layer. */
    public void show(ViewGroup layer, int x, int y) {
        layer.addView(this, new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
        move(x, y);
    }

    public void move(int x, int y) {
        setTranslationX(x - registrationX);
        setTranslationY(y - registrationY);
    }

    public void remove() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.scale(scale, scale, registrationX, registrationY);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
