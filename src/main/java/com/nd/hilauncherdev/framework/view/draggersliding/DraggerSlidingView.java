/*
 * Shows pages side by side, one view-width each, and scrolls between them. reLayout turns every
 * source into pages, and fillPage fills one page from its slice of the source's list; screen
 * numbers count pages across all sources in list order. Each cell is cached per data item and
 * tagged with a SlidingViewHolder holding its source-list index and screen, which click, long
 * click and drop read back to find the source and item. A swipe is intercepted past the touch
 * slop; drags run through the BaseDragController with this view as both source and target.
 */
package com.nd.hilauncherdev.framework.view.draggersliding;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingItemClickListener;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSourceAdapter;
import com.nd.hilauncherdev.launcher.BaseDragController;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged grids of cells, side by side: each source of the list gives as many pages (at least one)
 * as its items need, and a source with a SlidingItemSourceAdapter tag is found by that tag. A
 * swipe turns the page. A long press starts dragging the cell with the drag controller; a drop
 * on another cell of the same source moves the item there and renumbers the positions.
 */
public abstract class DraggerSlidingView extends ViewGroup implements DropTarget, DragSource,
        View.OnClickListener, View.OnLongClickListener {
    /** The cell built for each item, reused when its page is built again. */
    protected final HashMap viewCache = new HashMap();
    protected final Handler handler = new Handler();
    /** 1 after the pages were rebuilt, until a measure has put the scroll back on the current page. */
    protected int measureState;
    protected View draggingView;
    protected Object draggingData;

    private List sources = new ArrayList();
    private int currentScreen;
    private View pageIndicator;
    protected BaseDragController dragController;
    private SlidingItemClickListener itemClickListener;
    private View hoverView;
    private float downX;
    /**
     * Scaled touch slop in pixels; a horizontal move must exceed it before the swipe is taken from
     * the cells.
     */
    private final int touchSlop;

    public DraggerSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public abstract int getItemLayoutId();

    public abstract void bindItemHolder(SlidingItemSource info, SlidingViewHolder holder);

    public abstract View createItemView(SlidingItemSource info, int index);

    /** The cell under (x, y) of this view, or null. */
    public abstract View findDropTarget(int x, int y, int xOffset, int yOffset, View dragView);

    public void setList(List sources) {
        this.sources = sources;
        reLayout();
    }

    public void setDragController(BaseDragController controller) {
        dragController = controller;
        controller.addDropTarget(this);
    }

    public void setOnItemClickListener(SlidingItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPageIndicator(View indicator) {
        pageIndicator = indicator;
    }

    public View getPageIndicator() {
        return pageIndicator;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public SlidingItemSource getItemSource(Integer key) {
        for (Object s : sources) {
            // Only SlidingItemSourceAdapter sources carry a tag; other sources are skipped, and
            // null comes back when no tag equals the key.
            if (s instanceof SlidingItemSourceAdapter && key.equals(((SlidingItemSourceAdapter) s).getTag())) {
                return (SlidingItemSource) s;
            }
        }
        return null;
    }

    /** The source whose pages hold page screen. */
    public SlidingItemSource getItemSourceAt(int screen) {
        // Subtracts each source's page count until the remainder goes negative: with page counts
        // 2, 1 and 3, screen 2 leaves 0 after the first source and -1 after the second, so the
        // second source is returned; a screen past the last page gives null.
        for (Object s : sources) {
            screen -= pageCount((SlidingItemSource) s);
            if (screen < 0) {
                return (SlidingItemSource) s;
            }
        }
        return null;
    }

    private static int pageCount(SlidingItemSource source) {
        // Even a source with no items gets one page, so every source keeps a place and screen
        // numbers stay in step with the children.
        return Math.max(1, source.getPageCount());
    }

    /** The first and last page of the source. */
    public int[] getVisiblePages(SlidingItemSource source) {
        // Sums the pages of the sources before this one, matched by identity: with page counts 2,
        // 1 and 3, the third source spans pages 3 to 5.
        int first = 0;
        for (Object s : sources) {
            if (s == source) {
                break;
            }
            first += pageCount((SlidingItemSource) s);
        }
        return new int[] {first, first + pageCount(source) - 1};
    }

    /** Builds the given pages of the source again; all pages when its page count changed. */
    public void refreshPages(SlidingItemSource source, int[] pages) {
        // When the span no longer matches the page count, pages would have to be added or removed,
        // so everything is rebuilt; otherwise page p is refilled as page p - pages[0] of the
        // source.
        if (pages[1] - pages[0] + 1 != pageCount(source)) {
            reLayout();
            return;
        }
        for (int p = pages[0]; p <= pages[1]; p++) {
            fillPage((DraggerLayout) getChildAt(p), source, p - pages[0], p);
        }
    }

    /** Builds every page from the sources again. */
    public void reLayout() {
        removeAllViews();
        int screen = 0;
        for (Object o : sources) {
            SlidingItemSource source = (SlidingItemSource) o;
            for (int p = 0; p < pageCount(source); p++, screen++) {
                DraggerLayout page = new DraggerLayout(getContext(), source);
                addView(page);
                fillPage(page, source, p, screen);
            }
        }
        // Keeps the current page valid after the page count changed; with no pages, min gives -1
        // and max lifts it to 0.
        currentScreen = Math.max(0, Math.min(currentScreen, getChildCount() - 1));
        if (pageIndicator instanceof CommonLightbar) {
            ((CommonLightbar) pageIndicator).setSize(getChildCount());
            ((CommonLightbar) pageIndicator).setCurrentPosition(currentScreen);
        }
        measureState = 1;
        requestLayout();
    }

    private void fillPage(DraggerLayout page, SlidingItemSource source, int pageInSource, int screen) {
        page.removeAllViews();
        List items = source.getDataList();
        // At least one cell per page avoids a zero step. Page p holds items p*perPage up to
        // (p+1)*perPage: with 3 columns, 4 rows and 30 items, page 2 holds items 24 to 29.
        int perPage = Math.max(1, source.getColumnNum() * source.getRowNum());
        for (int i = pageInSource * perPage; i < Math.min(items.size(), (pageInSource + 1) * perPage); i++) {
            // The cache is keyed by the data item, so a rebuilt page reuses the same cell for the
            // same item.
            View cell = (View) viewCache.get(items.get(i));
            if (cell == null) {
                cell = createItemView(source, i);
                viewCache.put(items.get(i), cell);
            }
            // A cached cell may still sit in an older page, and ViewGroup.addView throws when the
            // child already has a parent, so it is detached first.
            if (cell.getParent() != null) {
                ((ViewGroup) cell.getParent()).removeView(cell);
            }
            // The index is the item's place in the whole source list, not in the page.
            cell.setTag(R.id.common_view_holder, new SlidingViewHolder(i, screen));
            cell.setOnClickListener(this);
            cell.setOnLongClickListener(this);
            page.addView(cell);
        }
    }

    public void clearAllViews() {
        viewCache.clear();
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        if (measureState == 1) {
            // Width 480 and current screen 2 give scrollX 960, which shows the third page.
            scrollTo(currentScreen * w, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
        }
    }

    public void snapToScreen(int screen) {
        currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        scrollTo(currentScreen * getWidth(), 0);
        if (pageIndicator instanceof CommonLightbar) {
            ((CommonLightbar) pageIndicator).setCurrentPosition(currentScreen);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // Only a horizontal move past the slop, with more than one page, is taken, so taps and
        // long presses stay with the cells; downX is saved on each down for onTouchEvent to
        // measure from.
        return ev.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 1
                && Math.abs(ev.getX() - downX) > touchSlop;
    }

    /** Follows a horizontal swipe; a quarter of the width turns the page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = downX - ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Follows the finger from the current page's offset, clamped between the first and
                // last page: width 480, screen 1 and dx 100 scroll to 580.
                scrollTo((int) Math.max(0, Math.min(currentScreen * getWidth() + dx, (getChildCount() - 1) * getWidth())), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Width 480 gives a threshold of 120, so dx 150 goes to the next page and dx -50
                // stays; snapToScreen clamps at the ends.
                snapToScreen(currentScreen + (dx > getWidth() / 4 ? 1 : dx < -getWidth() / 4 ? -1 : 0));
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        SlidingViewHolder holder = (SlidingViewHolder) v.getTag(R.id.common_view_holder);
        SlidingItemSource source = getItemSourceAt(holder.screenIndex);
        if (itemClickListener != null && source != null) {
            itemClickListener.onItemClick(v, holder.index, holder.screenIndex, source.getDataList().size(), source);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        SlidingViewHolder holder = (SlidingViewHolder) v.getTag(R.id.common_view_holder);
        if (dragController == null || holder == null) {
            return false;
        }
        draggingView = v;
        // The dragged item is taken from its source's list now, so onDrop can find and remove it
        // by equality.
        draggingData = getItemSourceAt(holder.screenIndex).getDataList().get(holder.index);
        dragController.startDrag(v, this, draggingData, null);
        return true;
    }

    /** Hidden views take no drops. */
    @Override
    public int getState() {
        return isShown() ? 0 : 1;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        if (source == this) {
            onDragOver(source, x, y, xOffset, yOffset, dragView, dragInfo);
        }
    }

    /** The cell under the finger shows as selected. */
    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setHover(findDropTarget(x, y, xOffset, yOffset, dragView));
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setHover(null);
    }

    private void setHover(View target) {
        // Only a change of target touches the cells: the old cell is unselected before the new one
        // is selected.
        if (hoverView != target) {
            if (hoverView != null) {
                hoverView.setSelected(false);
            }
            if (target != null) {
                target.setSelected(true);
            }
            hoverView = target;
        }
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        return true;
    }

    /** The dragged item takes the place of the cell it was dropped on; the others move up or down. */
    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        View target = findDropTarget(x, y, xOffset, yOffset, dragView);
        setHover(null);
        if (target == null || target == draggingView) {
            return;
        }
        SlidingViewHolder holder = (SlidingViewHolder) target.getTag(R.id.common_view_holder);
        List items = getItemSourceAt(holder.screenIndex).getDataList();
        // If the dragged item is not in the target cell's source, for example a drop on another
        // source's cell, nothing moves.
        if (!items.remove(draggingData)) {
            return;
        }
        // Items A B C D with A dropped on C (index 2): removal gives B C D, and insertion at 2
        // gives B C A D. The min keeps the index in range after the list shrank.
        items.add(Math.min(holder.index, items.size()), draggingData);
        // Every DraggerItem then takes its list index as position, so positions run 0 to size-1 in
        // list order.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DraggerItem) {
                ((DraggerItem) items.get(i)).position = i;
            }
        }
    }
}
