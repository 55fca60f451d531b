/*
 * Lays out one page as a grid. The page takes the size its parent gives and splits it into
 * getColumnNum() columns and getRowNum() rows. Each child is measured at the source's item size,
 * capped at the cell size, and child i is centred in column i % columns, row i / columns.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

/**
 * One page of a sliding view: its children fill the source's grid row by row, each centred in
 * its cell at the source's item size (shrunk to fit the cell).
 */
public class CommonLayout extends ViewGroup {

    private final SlidingItemSource source;

    public CommonLayout(Context context, SlidingItemSource source) {
        super(context);
        this.source = source;
    }

    private int cellWidth() {
        // A column count below 1 is treated as 1, avoiding division by zero; a width of 480 with 4
        // columns gives 120 px cells.
        return getMeasuredWidth() / Math.max(1, source.getColumnNum());
    }

    private int cellHeight() {
        return getMeasuredHeight() / Math.max(1, source.getRowNum());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure, so the page's own size, and hence the cell size, is
        // known; an item 150 wide in a 120 px cell is measured at 120.
        int w = MeasureSpec.makeMeasureSpec(Math.min(source.getItemWidth(), cellWidth()), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(Math.min(source.getItemHeight(), cellHeight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = Math.max(1, source.getColumnNum());
        int cw = cellWidth();
        int ch = cellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With 4 columns, 120 px cells and a child 100 wide, child 5 sits in column 1, so left
            // = 120 + 10 = 130.
            int left = (i % cols) * cw + (cw - child.getMeasuredWidth()) / 2;
            int top = (i / cols) * ch + (ch - child.getMeasuredHeight()) / 2;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
