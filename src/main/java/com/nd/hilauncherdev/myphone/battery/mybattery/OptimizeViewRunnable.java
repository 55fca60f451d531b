/*
 * Sets up the battery screen's two-page frame view when run: it installs the manage and protect
 * pages, hides the given view, attaches the switch listener and opens the protect page when the
 * device is trickle charging, the manage page otherwise.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

class OptimizeViewRunnable implements Runnable {

    final MyBatteryActivity activity;
    final View view;

    OptimizeViewRunnable(MyBatteryActivity batteryActivity, View view) {
       activity = batteryActivity;
       this.view = view;
    }

    @Override
    public void run() {
        activity.frameView.setPages(new String[]{activity.context.getString(R.string.mybattery_bs_mode_m_manage), activity.context.getString(R.string.mybattery_bs_mode_m_protect)}, new View[]{activity.manageView, activity.protectView});
        view.setVisibility(View.GONE);
        // The trickle-charging result is kept in sdDataLoaded; false opens page 0 and true opens
        // page 1.
        activity.sdDataLoaded = BatteryService.isTrickleCharging(activity.context);
        activity.frameView.setOnSwitchListener(new ViewSwitchListener(this));
        activity.frameView.setCurentViewIndex(!activity.sdDataLoaded ? 0 : 1);
    }
}
