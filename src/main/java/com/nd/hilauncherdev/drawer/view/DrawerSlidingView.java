package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.widget.GridView;

/**
 * The drawer's grid of apps. With endless scrolling on, pulling past the last row goes back to
 * the first and pulling past the first goes to the last.
 */
public class DrawerSlidingView extends GridView {
    private boolean endlessScrolling;

    public DrawerSlidingView(Context context) {
        super(context);
    }

    public void setEndlessScrolling(boolean endless) {
        endlessScrolling = endless;
    }

    /**
     * Lays the grid out again, e.g. after the drawer's padding changed.
     */
    public void refreshLayout() {
        requestLayout();
        invalidateViews();
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (endlessScrolling && isTouchEvent && getCount() > 0 && deltaY != 0) {
            setSelection(deltaY > 0 ? 0 : getCount() - 1);
            return true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
