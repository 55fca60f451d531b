package com.nd.hilauncherdev.framework.view.commonsliding;

/**
 * Where a cell of a sliding view sits, kept in the cell's common_view_holder tag: index is its
 * item's place in the source's list, screenIndex the page it is on.
 */
public class SlidingViewHolder {
    public int index;
    public int screenIndex;

    public SlidingViewHolder(int index, int screenIndex) {
        this.index = index;
        this.screenIndex = screenIndex;
    }
}
