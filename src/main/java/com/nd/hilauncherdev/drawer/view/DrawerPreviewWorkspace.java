/*
 * A horizontally paged ViewGroup. reLayout splits the first source in the list into pages of
 * columns×rows cells; each page is a CommonLayout placed one full width after the last, and
 * scrolling by whole widths picks the page. Each cell is registered with the controller's drag
 * controller when it is built and removed in clearCache, so setDrawerEditZoneController must be
 * called before setList. Touches are taken from the cells once the finger moves past touch slop.
 * onTouchEvent drags the page, and on release snapToScreen chooses a page, clamps or wraps it, and
 * tells the snap listener.
 */
package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonLayout;
import com.nd.hilauncherdev.framework.view.commonsliding.OnSnapToScreenListener;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingItemClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's screen-preview strip: one cell per desktop screen, as many a page as the source
 * allows, pages side by side. A swipe turns the page; a tap on a cell is told to the click
 * listener with the cell's screen. While built, its cells take the drags of the launcher.
 */
public class DrawerPreviewWorkspace extends ViewGroup implements View.OnClickListener {
    /**
     * Only element 0 is read, as the SlidingItemSource for both layout and clicks.
     */
    private List list;
    /**
     * Every built cell across all pages, in data order, so a cell's index here is its screen
     * index.
     */
    private final List cells = new ArrayList();
    private DrawerPreviewController controller;
    private SlidingItemClickListener itemClickListener;
    private OnSnapToScreenListener snapListener;
    private boolean endlessScrolling;
    /**
     * A page index, not a desktop screen.
     */
    private int currentScreen;
    /**
     * The x of the last ACTION_DOWN, used for the slop test and the drag distance.
     */
    private float downX;
    private boolean dragging;

    public DrawerPreviewWorkspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndlessScrolling(boolean endless) {
        endlessScrolling = endless;
    }

    public void setDrawerEditZoneController(DrawerPreviewController controller) {
        this.controller = controller;
    }

    public void setOnItemClickListener(SlidingItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnSnapToScreenListener(OnSnapToScreenListener listener) {
        snapListener = listener;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
        reLayout();
    }

    /** The cell of screen i, or null when it is not built. */
    public DrawerPreviewCell getPreviewCell(int screen) {
        return screen >= 0 && screen < cells.size() ? (DrawerPreviewCell) cells.get(screen) : null;
    }

    /** Drops the cells, and with them their drawings and their place among the drop targets. */
    public void clearCache() {
        for (Object cell : cells) {
            // Cells are unregistered so the drag controller keeps none that are no longer shown.
            controller.getDragController().removeDropTarget((DrawerPreviewCell) cell);
        }
        cells.clear();
        removeAllViews();
    }

    /** Builds the pages again from the list: a cell for each item, in order. */
    public void reLayout() {
        clearCache();
        // The list must already be set, and must hold a SlidingItemSource at index 0.
        SlidingItemSource source = (SlidingItemSource) list.get(0);
        // The floor of 1 keeps the page loop and the division in onClick well defined. Example: 4
        // columns × 2 rows gives 8, so 19 items make pages holding 8, 8 and 3 cells.
        int perPage = Math.max(1, source.getColumnNum() * source.getRowNum());
        int size = source.getDataList().size();
        // Empty data builds no page.
        for (int page = 0; page * perPage < size; page++) {
            CommonLayout layout = new CommonLayout(getContext(), source);
            for (int i = page * perPage; i < Math.min(size, (page + 1) * perPage); i++) {
                // The cell gets its overall index i as its screen index, not its position within
                // the page.
                DrawerPreviewCell cell = new DrawerPreviewCell(getContext(), controller, i);
                cell.setOnClickListener(this);
                controller.getDragController().addDropTarget(cell);
                cells.add(cell);
                layout.addView(cell);
            }
            addView(layout);
        }
        // Keeps the current page if it still exists, otherwise moves to the last page; with no
        // pages the result is 0.
        setCurrentScreen(Math.min(currentScreen, Math.max(0, getChildCount() - 1)));
    }

    @Override
    public void onClick(View v) {
        int index = cells.indexOf(v);
        SlidingItemSource source = (SlidingItemSource) list.get(0);
        int perPage = Math.max(1, source.getColumnNum() * source.getRowNum());
        if (itemClickListener != null) {
            // The page is index / perPage; for example, index 10 with 8 per page is page 1.
            itemClickListener.onItemClick(v, index, index / perPage, cells.size(), source);
        }
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(int screen) {
        currentScreen = screen;
        // getWidth() is 0 before the first layout, which is why onLayout scrolls again.
        scrollTo(screen * getWidth(), 0);
    }

    /** Past the last page (or before the first) it wraps round only when scrolling is endless. */
    public void snapToScreen(int screen) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        if (screen < 0 || screen >= count) {
            // Touch asks for at most one page past either end. With 3 pages and endless scrolling,
            // -1 becomes 2 and 3 becomes 0; without it, -1 becomes 0 and 3 becomes 2.
            screen = endlessScrolling ? (screen + count) % count : Math.max(0, Math.min(count - 1, screen));
        }
        int from = currentScreen;
        setCurrentScreen(screen);
        if (snapListener != null) {
            // The listener is called even when the final page equals the old one.
            snapListener.onSnapToScreen(list, from, screen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every page is measured exactly to this view's own size.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Page i sits at x = i × width, so a scroll x of n × width shows page n.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(currentScreen * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        // Once slop is passed this returns true, so the rest of the gesture goes to onTouchEvent
        // and does not reach the cells as a tap.
        return dragging;
    }

    /** A move of a quarter page turns the page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            return true;
        case MotionEvent.ACTION_MOVE:
            // The page follows the finger: a positive dx (moving right) scrolls back toward the
            // previous page.
            scrollTo((int) (currentScreen * getWidth() - dx), 0);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            // The threshold is a quarter of the width in integer division. Width 800 gives 200, so
            // dx -250 moves to the next page and dx +150 stays.
            snapToScreen(dx < -getWidth() / 4 ? currentScreen + 1 : dx > getWidth() / 4 ? currentScreen - 1 : currentScreen);
            return true;
        }
        return false;
    }
}
