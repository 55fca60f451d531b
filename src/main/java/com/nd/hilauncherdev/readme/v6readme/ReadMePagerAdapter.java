/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each page's key object is the view itself,
 * which is why isViewFromObject compares by identity.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages the wizard's ready-made page views in list order.
 */
class ReadMePagerAdapter extends PagerAdapter {
    private final List views;

    /**
     * The context is not kept, and the list is stored as given, so its current size is the page
     * count.
     */
    ReadMePagerAdapter(Context context, List views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
