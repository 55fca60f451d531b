package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A sliding view that sits inside another scrolling view: once the user drags it sideways, the
 * parent stops taking the gesture. When its width has padding, the pages are that much narrower
 * and sit inside it (layoutOffset); they still turn by the full width, as CommonSlidingView scrolls.
 * It tells an OnSnapToScreenListener where it settles.
 */
public abstract class NestedSlidingView extends CommonSlidingView {

    /** Left edge of a page within its slot, set while measuring. */
    protected int layoutOffset;

    private OnSnapToScreenListener onSnapToScreenListener;
    private int screen;

    public NestedSlidingView(Context context) {
        super(context);
    }

    public NestedSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initLayoutInflater(Context context) {
        init(context);
    }

    /** Called while the view is made; by default it builds the pages of the current list. */
    protected void init(Context context) {
        loadData();
    }

    /** (Re)builds the pages from the list of sources. */
    protected void loadData() {
        setList(getList());
    }

    public void setOnSnapToScreenListener(OnSnapToScreenListener listener) {
        this.onSnapToScreenListener = listener;
    }

    @Override
    public void snapToScreen(int to) {
        int from = screen;
        super.snapToScreen(to);
        screen = Math.max(0, Math.min(to, getChildCount() - 1));
        if (onSnapToScreenListener != null && from != screen) {
            onSnapToScreenListener.onSnapToScreen(getList(), from, screen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int pageWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        layoutOffset = getPaddingLeft();
        int w = MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            int left = i * width + layoutOffset;
            getChildAt(i).layout(left, 0, left + getChildAt(i).getMeasuredWidth(), b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean dragging = super.onInterceptTouchEvent(ev);
        if (dragging && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }
}
