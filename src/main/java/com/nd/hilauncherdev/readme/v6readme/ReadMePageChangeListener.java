package com.nd.hilauncherdev.readme.v6readme;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.readme.v6readme.view.ReadMeBubbleManager;

/**
 * Plays each page's entrance when it is selected. The second page is the recommendation page
 * 46120001, whose page stats start the first time it shows and end when the wizard finishes.
 */
class ReadMePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ReadMeWizardAvtivity activity;

    ReadMePageChangeListener(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            ReadMeBubbleManager.getInstance().showPage1(activity, (ViewGroup) activity.page1View);
        } else {
            ReadMeBubbleManager.getInstance().showPage2(activity, (ViewGroup) activity.page2View);
            if (!activity.pageStatsStarted) {
                BussinessAnalytics.submitPageStartEvent(activity, 46120001);
                activity.pageStatsStarted = true;
            }
        }
    }
}
