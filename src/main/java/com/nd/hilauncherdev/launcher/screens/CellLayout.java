/*
 * Lays out desktop items on a fixed grid and answers cell questions about them. Cell sizes come
 * from onMeasure, which splits the width by pageColumns and the height by countY. onLayout then
 * places each child at its cellX and cellY times those sizes. Before the first measure,
 * pointToCell and the touch-down tag give cell 0. All hit tests go through findChildAt, which
 * isVacant and findVacantCell build on. Children added through addViewToCell are clamped into the
 * grid first.
 */
package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;

/**
 * One desktop screen: a grid of countX x countY cells, each child taking the cells of its
 * LayoutParams. A touch-down leaves a CellInfo as the tag, read by the long-click that follows.
 */
public class CellLayout extends ViewGroup {
    protected int countX;
    protected int countY;
    /** Columns shown across the width; the rest lie to the right (scrolled into view). */
    protected int pageColumns;
    /**
     * Pixel size of one cell, set by onMeasure; it stays 0 until the first measure, which
     * pointToCell guards against.
     */
    protected int cellWidth;
    protected int cellHeight;
    private final int screenIndex;

    public CellLayout(Context context, int screenIndex) {
        super(context);
        this.screenIndex = screenIndex;
        countX = CellLayoutConfig.getCountX();
        countY = CellLayoutConfig.getCountY();
        // By default the whole grid fits the width; a smaller pageColumns makes each cell wider
        // than width / countX.
        pageColumns = countX;
        // Needed so the long-click that reads the CellInfo tag can fire on this layout.
        setLongClickable(true);
    }

    public int getScreenIndex() {
        return screenIndex;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan;
        public int cellVSpan;

        public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            cellHSpan = spanX;
            cellVSpan = spanY;
        }
    }

    /** Puts child (taken from any former parent) on the cells, kept inside the grid. */
    public void addViewToCell(View child, int index, int cellX, int cellY, int spanX, int spanY) {
        // The child is removed from its old parent first because addView throws when the child
        // already has a parent.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        // Spans are clamped to 1..count before the origin, so countX - spanX never goes negative;
        // e.g. countX 4, spanX 6, cellX 3 gives spanX 4 and cellX 0.
        spanX = Math.max(1, Math.min(spanX, countX));
        spanY = Math.max(1, Math.min(spanY, countY));
        cellX = Math.max(0, Math.min(cellX, countX - spanX));
        cellY = Math.max(0, Math.min(cellY, countY - spanY));
        addView(child, index, new LayoutParams(cellX, cellY, spanX, spanY));
    }

    /** The child covering cell (cellX, cellY), other than ignore; null if none. */
    public View findChildAt(int cellX, int cellY, View ignore) {
        // Scans from the last child, so where spans overlap, the child added latest (drawn on top)
        // wins.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child != ignore && cellX >= lp.cellX && cellX < lp.cellX + lp.cellHSpan
                    && cellY >= lp.cellY && cellY < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    public View getViewAt(int cellX, int cellY) {
        return findChildAt(cellX, cellY, null);
    }

    /** Fills cell with the first free spanX x spanY area, row by row; false when there is none. */
    public boolean findVacantCell(int[] cell, int spanX, int spanY) {
        // The loop bounds keep the whole area inside the grid; with countY 5 and spanY 2, y runs
        // from 0 to 3.
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isVacant(x, y, spanX, spanY, null)) {
                    cell[0] = x;
                    cell[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isVacant(int cellX, int cellY, int spanX, int spanY, View ignore) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (findChildAt(x, y, ignore) != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The cell holding point (x, y) of this layout, kept inside the grid. */
    public int[] pointToCell(int x, int y) {
        // Only x adds the scroll offset, so columns scrolled in from the right map to their own
        // cells; e.g. cellWidth 270, scrollX 540, x 100 gives column 2.
        int cx = cellWidth > 0 ? (x + getScrollX()) / cellWidth : 0;
        int cy = cellHeight > 0 ? y / cellHeight : 0;
        return new int[] { Math.max(0, Math.min(cx, countX - 1)), Math.max(0, Math.min(cy, countY - 1)) };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division: a width of 1080 over 4 columns gives 270 per cell, and any remainder
        // is left as unused space at the right or bottom.
        cellWidth = width / pageColumns;
        cellHeight = height / countY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child is measured exactly to its span; e.g. a 2x1 item on 270x300 cells gets
            // 540x300.
            child.measure(MeasureSpec.makeMeasureSpec(lp.cellHSpan * cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.cellVSpan * cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = lp.cellX * cellWidth;
            int top = lp.cellY * cellHeight;
            // Uses the measured size, so a changed span only shows after the next measure pass.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down event records the tag; returning false leaves every event to the children,
        // so the layout only observes.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] cell = pointToCell((int) ev.getX(), (int) ev.getY());
            CellInfo info = new CellInfo();
            // Null when the touch lands on an empty cell.
            info.cell = findChildAt(cell[0], cell[1], null);
            info.cellX = cell[0];
            info.cellY = cell[1];
            info.screen = screenIndex;
            setTag(info);
        }
        return false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // When params of another type fail this check, ViewGroup swaps them for
        // generateLayoutParams, which puts the child at cell 0,0 with a 1x1 span.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, 1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, 1, 1);
    }
}
