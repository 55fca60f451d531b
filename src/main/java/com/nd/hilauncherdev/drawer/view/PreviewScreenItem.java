package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingPageItem;

/**
 * One cell of the screen-preview strip; its place in the list is the screen it shows.
 */
public class PreviewScreenItem implements SlidingPageItem {
}
