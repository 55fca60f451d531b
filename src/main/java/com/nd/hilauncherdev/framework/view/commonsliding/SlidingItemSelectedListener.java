package com.nd.hilauncherdev.framework.view.commonsliding;

import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;

/**
 * Told when a cell of a sliding view becomes the chosen one: its view and index, the id of the
 * button pressed in it and the number of items.
 */
public interface SlidingItemSelectedListener {

    void onItemSelected(View childView, int childIndex, int buttonId, int num, SlidingItemSource source);
}
