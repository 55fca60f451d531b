package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The memory cleaner on the home screen (item types 2024 and 2018); the cleaner bubble points at it.
 */
public class CleanerWidget1x1 extends CleanerForTopMenu {

    public CleanerWidget1x1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
