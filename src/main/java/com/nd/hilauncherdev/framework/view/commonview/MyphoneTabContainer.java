/*
 * Builds a vertical screen in code: the shared title bar, a tab strip, and a pager below them that
 * takes the remaining height. The tab strip and pager are linked to each other in the constructor,
 * and callers reach them through the getters to add pages. The menu and back-arrow setters forward
 * to the header unchanged.
 */
package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;

/**
 * A whole screen of tabbed pages built in code: the title bar, the tab titles and the pager.
 */
public class MyphoneTabContainer extends LinearLayout {

    private final HeaderView header;
    private final MyPhoneViewPagerTab tab;
    private final MyPhoneViewPager pager;

    public MyphoneTabContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        header = new HeaderView(context, null);
        tab = new MyPhoneViewPagerTab(context, null);
        pager = new MyPhoneViewPager(context, null);
        // Each side gets a reference to the other, and this class wires the pair only here.
        tab.setViewpager(pager);
        pager.setTab(tab);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** The title with optional views at its left and right, and one tab per title. */
    public void initTitleAndTabs(View left, String title, View right, String[] tabTitles) {
        // A left view goes in at index 0, ahead of the header's back arrow; a right view is
        // appended after the menu image, so it ends up at the far right.
        if (left != null) {
            header.addView(left, 0);
        }
        if (right != null) {
            header.addView(right);
        }
        header.setTitle(title);
        tab.setTitles(tabTitles);
    }

    public void setUsedAsSecondTitle() {
        tab.setUsedAsSecondTitle();
    }

    public MyPhoneViewPagerTab getViewPagerTab() {
        return tab;
    }

    public MyPhoneViewPager getViewPager() {
        return pager;
    }

    public void setMenuVisibility(int visibility) {
        header.setMenuVisibility(visibility);
    }

    public void setMenuImageResource(int resId) {
        header.setMenuImageResource(resId);
    }

    public void setMenuListener(View.OnClickListener listener) {
        header.setMenuListener(listener);
    }

    public void setGoBackListener(HeaderView.GoBackListener listener) {
        header.setGoBackListener(listener);
    }
}
