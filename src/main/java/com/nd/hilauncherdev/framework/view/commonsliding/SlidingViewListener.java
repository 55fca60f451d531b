package com.nd.hilauncherdev.framework.view.commonsliding;

import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

/**
 * Told when a sliding view turns to another page: the page's container, its index among the
 * views, the direction of the turn, the new page index and the items shown.
 */
public interface SlidingViewListener {
    void onPageChange(View onPageViewContainer, int vCurrentIndex, int direction, int index, SlidingItemSource sliderViewSource);
}
