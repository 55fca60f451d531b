/*
 * A rounded white text bubble that adds itself to the BubbleManager singleton's list while
 * attached to a window, so that list matches the bubbles on screen.
 */
package com.nd.hilauncherdev.framework.view.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A short message (with a small logo) shown over a home-screen item until the next tap.
 */
public class LauncherBubbleView extends TextView {

    public LauncherBubbleView(Context context) {
        super(context);
        // The padding is 8 dp in pixels; half of it is used vertically and between icon and text,
        // and all of it as the corner radius.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding(pad / 2);
        setTextColor(0xFF333333);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(pad);
        setBackground(bg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BubbleManager.getInstance().onShown(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The bubble leaves the manager's list before super runs, so a bubble taken out of its
        // parent is dropped at once.
        BubbleManager.getInstance().onGone(this);
        super.onDetachedFromWindow();
    }
}
