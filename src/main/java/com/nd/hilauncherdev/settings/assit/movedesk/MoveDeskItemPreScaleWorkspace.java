/*
 * Row of screen thumbnails; a child added through addView(View, LayoutParams) gets zero width and
 * weight 1, so such children share the row's width equally.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The row of small screen thumbnails, all of one width.
 */
public class MoveDeskItemPreScaleWorkspace extends LinearLayout {

    public MoveDeskItemPreScaleWorkspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // The given params are ignored; e.g. three thumbnails in a 600 px row get 200 px each.
        super.addView(child, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}
