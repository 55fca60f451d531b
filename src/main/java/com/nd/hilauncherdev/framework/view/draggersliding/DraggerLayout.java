package com.nd.hilauncherdev.framework.view.draggersliding;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

/**
 * A page of a DraggerSlidingView, which can tell the cell under a point of the sliding view.
 */
public class DraggerLayout extends CommonLayout {
    private final Rect rect = new Rect();

    public DraggerLayout(Context context, SlidingItemSource source) {
        super(context, source);
    }

    /** The cell at (x, y) of the sliding view (as it shows, after its scroll), or null. */
    public View findChildAt(int x, int y) {
        View parent = (View) getParent();
        int px = x + (parent == null ? 0 : parent.getScrollX()) - getLeft();
        int py = y - getTop();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            if (rect.contains(px, py)) {
                return child;
            }
        }
        return null;
    }
}
