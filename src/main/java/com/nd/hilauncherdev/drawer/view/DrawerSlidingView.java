package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

/**
 * The drawer's grid of apps, showing one data source at a time (all apps, or a category). With
 * endless scrolling on, pulling past the last row goes back to the first and pulling past the
 * first goes to the last.
 */
public class DrawerSlidingView extends GridView {
    final Context context;
    ProgressDialog progressDialog;
    private boolean endlessScrolling;
    private SlidingItemSource currentSource;

    public DrawerSlidingView(Context context) {
        super(context);
        this.context = context;
    }

    public void setEndlessScrolling(boolean endless) {
        endlessScrolling = endless;
    }

    public void setDataSource(SlidingItemSource source) {
        currentSource = source;
        refreshData();
    }

    public SlidingItemSource getCurrentDataSource() {
        return currentSource;
    }

    /** The source's items changed: the cells are made again. */
    public void refreshData() {
        if (getAdapter() != null) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Lays the grid out again, e.g. after the drawer's padding changed.
     */
    public void refreshLayout() {
        requestLayout();
        invalidateViews();
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (endlessScrolling && isTouchEvent && getCount() > 0 && deltaY != 0) {
            setSelection(deltaY > 0 ? 0 : getCount() - 1);
            return true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
