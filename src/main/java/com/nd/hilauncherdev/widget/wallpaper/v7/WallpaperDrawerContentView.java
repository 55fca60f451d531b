/*
 * Content panel of the wallpaper pull drawer. After inflation it finds its FloatScrollView, and
 * the drawer's refreshContent calls resetScrollView so the scroller lays out again as on its first
 * pass.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.widget.wallpaper.FloatScrollView;

public class WallpaperDrawerContentView extends LinearLayout{
    /**
     * 滚动容器
     */
    private FloatScrollView scrollView;

    public WallpaperDrawerContentView(Context context) {
        super(context);
    }

    public WallpaperDrawerContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A null listener still makes the panel clickable, so taps on it are consumed here instead
        // of reaching views underneath.
        setOnClickListener(null);
        scrollView = (FloatScrollView) findViewById(R.id.wallpaper_sliding_view);
    }

    /**
     * 重置scrollView的首次布局状态并刷新
     */
    public void resetScrollView() {
        if (scrollView != null) {
            scrollView.setmFirstLayout(true);
            scrollView.refreshLayout();
        }
    }
}
