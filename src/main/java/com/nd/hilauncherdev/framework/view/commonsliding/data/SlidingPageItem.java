package com.nd.hilauncherdev.framework.view.commonsliding.data;

/**
 * Marks the objects a sliding view shows as cells of its pages.
 */
public interface SlidingPageItem {
}
