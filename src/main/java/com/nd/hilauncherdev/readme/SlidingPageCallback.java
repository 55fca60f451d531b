package com.nd.hilauncherdev.readme;

/**
 * Told by the readme pager that the user pressed the button of its last page (at position).
 */
public interface SlidingPageCallback {

    void onLastPageAction(int position);
}
