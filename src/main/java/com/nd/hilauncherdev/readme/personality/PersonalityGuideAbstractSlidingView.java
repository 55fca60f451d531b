package com.nd.hilauncherdev.readme.personality;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the personality guide side by side, one view wide each; a swipe of a quarter page
 * turns the page. Subclasses load their data (initData, when created) and make the page of each
 * list entry (createItemView).
 */
public abstract class PersonalityGuideAbstractSlidingView extends ViewGroup {

    private int currentPage;
    private float downX;

    public PersonalityGuideAbstractSlidingView(Context context) {
        this(context, null);
    }

    public PersonalityGuideAbstractSlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalityGuideAbstractSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    protected abstract void initData(Context context);

    public abstract View createItemView(int position);

    public void setList(List<Integer> list) {
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            addView(createItemView(i));
        }
        snapToPage(0);
    }

    public void snapToPage(int page) {
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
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
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(currentPage * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            scrollTo((int) (currentPage * getWidth() - dx), 0);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            snapToPage(dx < -getWidth() / 4 ? currentPage + 1 : dx > getWidth() / 4 ? currentPage - 1 : currentPage);
        }
        return true;
    }
}
