/*
 * Puts a snapshot of the carried cell over the menu cell it would replace, at that cell's place
 * within this view's parent.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * While a switch of the full list is carried over the menu, shows it standing on the menu cell it
 * would replace.
 */
public class ExchangeAnimationView extends ImageView {

    public ExchangeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width and height are at least 1 px, because Bitmap.createBitmap throws on a size of zero.
     */
    private static Bitmap snapshot(View content) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, content.getWidth()), Math.max(1, content.getHeight()),
                Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void showDragContent(View content, boolean show) {
        if (show) {
            setImageBitmap(snapshot(content));
        }
        setVisibility(show ? VISIBLE : INVISIBLE);
    }

    /**
     * Offsets are screen positions minus the parent's: a cell at x 300 under a parent at x 100
     * gives setX(200).
     */
    public void animateExchange(View target, View content) {
        int[] parent = new int[2];
        int[] cell = new int[2];
        ((View) getParent()).getLocationOnScreen(parent);
        target.getLocationOnScreen(cell);
        setX(cell[0] - parent[0]);
        setY(cell[1] - parent[1]);
        showDragContent(content, true);
    }

    /**
     * GONE and a null image also release the snapshot bitmap.
     */
    public void reset() {
        setVisibility(GONE);
        setImageDrawable(null);
    }
}
