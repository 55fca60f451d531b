/*
 * Lays out one preview screen as a grid of countX by countY equal cells. Each child's size comes
 * from the span in its tag and its position from the tag's cellX and cellY, so every child must
 * carry a MoveDeskItemPreCellInfo tag, as the loader's views do.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One screen of the preview: a countX x countY grid; each child covers the cells its
 * MoveDeskItemPreCellInfo (its tag) names.
 */
public class MoveDeskItemPreCellLayout extends ViewGroup {
    private int countX = 4;
    private int countY = 4;

    public MoveDeskItemPreCellLayout(Context context) {
        super(context);
    }

    /**
     * Requests no new layout; the grid applies from the next measure and layout pass. Both counts
     * must be above zero, since they divide the view's size.
     */
    public void setCountXY(int countX, int countY) {
        this.countX = countX;
        this.countY = countY;
    }

    private int cell(View child, String key) {
        Integer v = ((MoveDeskItemPreCellInfo) child.getTag()).values.getAsInteger(key);
        return v == null ? 0 : v;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: 480 px wide with countX 4 gives 120 px cells, so a child with spanX 2 is
        // measured exactly 240 px wide.
        int w = getMeasuredWidth() / countX;
        int h = getMeasuredHeight() / countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MoveDeskItemPreCellInfo info = (MoveDeskItemPreCellInfo) child.getTag();
            child.measure(MeasureSpec.makeMeasureSpec(w * info.getSpanX(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h * info.getSpanY(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = (r - l) / countX;
        int h = (b - t) / countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A missing cellX or cellY counts as 0; with 120 px cells, cellX 2 puts the left edge
            // at 240.
            int left = cell(child, "cellX") * w;
            int top = cell(child, "cellY") * h;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
