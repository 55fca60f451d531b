package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The lever's bar. It runs from the middle of the globe down to its pivot at the bottom, so when
 * the globe is pulled down by an offset the bar is drawn that much shorter.
 */
public class SlotRockBarImageView extends ImageView {

    private float offset;
    private int globeHalfHeight;

    public SlotRockBarImageView(Context context) {
        super(context);
    }

    public SlotRockBarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlotRockBarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAnimValue(float offset, int globeHalfHeight, int maxDistance) {
        this.offset = Math.max(0, Math.min(offset, maxDistance));
        this.globeHalfHeight = globeHalfHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float length = getHeight() - globeHalfHeight;
        if (offset <= 0 || length <= 0) {
            super.onDraw(canvas);
            return;
        }
        canvas.save();
        canvas.scale(1f, (length - offset) / length, getWidth() / 2f, getHeight());
        super.onDraw(canvas);
        canvas.restore();
    }
}
