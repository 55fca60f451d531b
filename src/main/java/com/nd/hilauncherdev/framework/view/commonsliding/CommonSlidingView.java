/*
 * Lays out pages side by side, each exactly the view's size, and moves between them by scrolling
 * in whole view widths. setList turns each source in the list into CommonLayout pages filled by
 * the subclass's getItemView and makes this view each item's click listener; onClick maps a tapped
 * item back to its source and its index in that source's list. Touch handling intercepts sideways
 * drags past the touch slop, follows the finger and snaps to a page on release. currentScreen is
 * shared by layout, snapping and dragging.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of item views side by side, one view wide each: every source of the list gives as many
 * pages (CommonLayout) as its items need; subclasses make the item views. A swipe turns the page.
 * A tapped item is reported to the screen when the screen is a SlidingItemSelectedListener.
 */
public abstract class CommonSlidingView extends ViewGroup implements View.OnClickListener {
    /**
     * Holds SlidingItemSource objects; their pages are added in list order.
     */
    private List list = new ArrayList();
    /**
     * The page scrolled into view, kept within the page range by snapToScreen.
     */
    private int currentScreen;
    /**
     * The x of the last ACTION_DOWN seen in onInterceptTouchEvent, where the drag starts.
     */
    private float downX;

    public CommonSlidingView(Context context) {
        this(context, null);
    }

    public CommonSlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Called from the constructor, before any subclass field initialisers have run.
        initLayoutInflater(context);
    }

    protected abstract void initLayoutInflater(Context context);

    public abstract View getItemView(SlidingItemSource source, int position);

    public List getList() {
        return list;
    }

    /** Builds the pages of every source in the list. */
    public void setList(List list) {
        this.list = list;
        removeAllViews();
        for (Object o : list) {
            SlidingItemSource source = (SlidingItemSource) o;
            // Cells per page, at least 1; this must agree with the source's getPageCount, which
            // decides how many pages are built.
            int perPage = Math.max(1, source.getColumnNum() * source.getRowNum());
            for (int page = 0; page < source.getPageCount(); page++) {
                CommonLayout layout = new CommonLayout(getContext(), source);
                // Page p holds items p*perPage up to the end of the list; 10 items at 4 per page
                // fill pages with 0-3, 4-7 and 8-9.
                int end = Math.min(source.getDataList().size(), (page + 1) * perPage);
                for (int i = page * perPage; i < end; i++) {
                    View item = getItemView(source, i);
                    item.setOnClickListener(this);
                    layout.addView(item);
                }
                addView(layout);
            }
        }
        // Keeps the current page, clamped to the new page count.
        snapToScreen(currentScreen);
    }

    public void onClick(View item) {
        CommonLayout page = (CommonLayout) item.getParent();
        // The page's index among all pages; the loop subtracts each earlier source's page count to
        // find the owning source.
        int pageIndex = indexOfChild(page);
        for (Object o : list) {
            SlidingItemSource source = (SlidingItemSource) o;
            if (pageIndex < source.getPageCount()) {
                // Page within the source times cells per page, plus the cell's place on its page;
                // at 8 cells per page, page 1, cell 2 gives 10.
                int index = pageIndex * source.getColumnNum() * source.getRowNum() + page.indexOfChild(item);
                // The tap is reported only when the view's Context implements the listener.
                if (getContext() instanceof SlidingItemSelectedListener) {
                    ((SlidingItemSelectedListener) getContext()).onItemSelected(item, index, item.getId(),
                            source.getDataList().size(), source);
                }
                return;
            }
            pageIndex -= source.getPageCount();
        }
    }

    public void snapToScreen(int screen) {
        // Clamped to 0..childCount-1; with no pages that range is empty, and max makes it 0.
        currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        scrollTo(currentScreen * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every page is measured at exactly the view's measured size.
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
            // Page i spans i*width to (i+1)*width, so a scroll of i*width shows page i.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // The scroll is set again because the width may have changed since the last snap.
        scrollTo(currentScreen * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        // The gesture is claimed only once a move passes the platform touch slop, so taps and
        // small moves still reach the items.
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /** A move of a quarter page turns the page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Content follows the finger: a drag to the left (negative dx) scrolls right toward
            // the next page.
            scrollTo((int) (currentScreen * getWidth() - dx), 0);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A drag past a quarter width to the left goes to the next page, and to the right to
            // the previous one; at width 480, dx -130 < -120 advances. snapToScreen clamps at both
            // ends.
            snapToScreen(dx < -getWidth() / 4 ? currentScreen + 1 : dx > getWidth() / 4 ? currentScreen - 1 : currentScreen);
        }
        return true;
    }
}
