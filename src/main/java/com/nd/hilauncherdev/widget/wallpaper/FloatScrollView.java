package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal strip of wallpaper tiles in the wallpaper drawer. After setmFirstLayout(true) the
 * next layout scrolls back to the first tile.
 */
public class FloatScrollView extends HorizontalScrollView {
    private boolean mFirstLayout = true;

    public FloatScrollView(Context context) {
        super(context);
    }

    public FloatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmFirstLayout(boolean firstLayout) {
        mFirstLayout = firstLayout;
    }

    /**
     * Lays the tiles out again.
     */
    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mFirstLayout) {
            mFirstLayout = false;
            scrollTo(0, 0);
        }
    }
}
