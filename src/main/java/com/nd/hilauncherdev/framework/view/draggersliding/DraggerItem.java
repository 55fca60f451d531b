package com.nd.hilauncherdev.framework.view.draggersliding;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingPageItem;

/**
 * An item of a DraggerSlidingView: position is its place in its source's list, which a drag
 * within the view changes.
 */
public abstract class DraggerItem implements SlidingPageItem {
    public int position;
}
