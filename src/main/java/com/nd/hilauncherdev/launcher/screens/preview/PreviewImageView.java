package com.nd.hilauncherdev.launcher.screens.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Draws a screen shrunk to its own size: the screen preview of the drawer.
 */
public class PreviewImageView extends ImageView {
    private ViewGroup group;

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The screen drawn from now on. */
    public void setWillBeDrawedGroup(ViewGroup group) {
        this.group = group;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (group != null && group.getWidth() > 0 && group.getHeight() > 0) {
            canvas.save();
            canvas.scale((float) getWidth() / group.getWidth(), (float) getHeight() / group.getHeight());
            group.draw(canvas);
            canvas.restore();
        }
    }
}
