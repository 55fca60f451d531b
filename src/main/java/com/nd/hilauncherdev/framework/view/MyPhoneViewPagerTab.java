/*
 * Builds one equal-width clickable title per page and marks the current one selected and bold. A
 * tap calls the pager's snapToScreen, which calls select back when the pager has this tab set, so
 * both setTab and setViewpager are needed for the two to follow each other.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of page titles over a MyPhoneViewPager; the current page's title is selected (bold).
 */
public class MyPhoneViewPagerTab extends LinearLayout {

    private MyPhoneViewPager pager;
    private float textSize = 16;

    public MyPhoneViewPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int page = i;
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            title.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (pager != null) {
                        pager.snapToScreen(page);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among the titles.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setViewpager(MyPhoneViewPager pager) {
        this.pager = pager;
    }

    /** Styled as a title under the screen's own title bar: smaller text. */
    public void setUsedAsSecondTitle() {
        // Stored as well, so that titles built by a later setTitles call also get the smaller
        // size.
        textSize = 14;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setInitTab(int page) {
        // Only marks the title; the pager is neither moved nor told.
        select(page);
    }

    void select(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            title.setSelected(i == page);
            // A page outside 0..childCount-1 leaves every title normal.
            title.setTypeface(null, i == page ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
