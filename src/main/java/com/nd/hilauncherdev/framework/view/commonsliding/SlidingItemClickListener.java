package com.nd.hilauncherdev.framework.view.commonsliding;

import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

/** Told when a cell of a sliding view is tapped: its index in the source's list and its page. */
public interface SlidingItemClickListener {

    void onItemClick(View view, int position, int pageIndex, int totalCount, SlidingItemSource source);
}
