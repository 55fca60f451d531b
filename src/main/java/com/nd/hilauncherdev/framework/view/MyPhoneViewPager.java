/*
 * Lays its children side by side, each the pager's full size, and shows one by scrolling to page
 * times width. Interception takes a gesture only once it turns horizontal; onTouchEvent drags the
 * strip and, on release, moves to a neighbouring page or back. snapToScreen differs from
 * setInitTab only in telling the listener.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pages laid side by side, one screen wide each; a horizontal swipe or a tab tap moves to the
 * next page.
 */
public class MyPhoneViewPager extends ViewGroup {

    private int currentScreen;
    private OnPageSelectedListener listener;
    private MyPhoneViewPagerTab tab;
    private final int touchSlop;
    private float downX, downY;
    private int downScroll;

    public MyPhoneViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPageSelectedListenner(OnPageSelectedListener l) {
        listener = l;
    }

    public void setTab(MyPhoneViewPagerTab tab) {
        this.tab = tab;
    }

    /** Opens on this page without telling the listener. */
    public void setInitTab(int page) {
        // With no children min gives -1, which max lifts to 0.
        currentScreen = Math.max(0, Math.min(page, getChildCount() - 1));
        // Before layout getWidth is 0, so this lands at 0; onLayout scrolls again to currentScreen
        // times the real width.
        scrollTo(currentScreen * getWidth(), 0);
        if (tab != null) {
            tab.select(currentScreen);
        }
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public void snapToScreen(int page) {
        setInitTab(page);
        if (listener != null) {
            listener.onPageSelected(currentScreen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
        }
        scrollTo(currentScreen * w, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downScroll = getScrollX();
            // The down is never intercepted, so a child can still take a tap; the point and scroll
            // are kept as the drag origin.
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        // Steals the gesture once the finger has moved past the slop and more across than up or
        // down.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int max = Math.max(0, (getChildCount() - 1) * getWidth());
                // The strip follows the finger from the scroll it had at the down, clamped between
                // the first page and the last.
                scrollTo((int) Math.max(0, Math.min(max, downScroll - dx)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int page = currentScreen;
                // A release past a quarter width moves one page: with width 1080, dx of -300
                // passes -270 and goes to the next page.
                if (dx < -getWidth() / 4f) {
                    page++;
                } else if (dx > getWidth() / 4f) {
                    page--;
                }
                if (page != currentScreen && page >= 0 && page < getChildCount()) {
                    snapToScreen(page);
                } else {
                    // A drag that is too short, or that points to no page, scrolls back to the
                    // current page.
                    scrollTo(currentScreen * getWidth(), 0);
                }
                break;
        }
        return true;
    }
}
