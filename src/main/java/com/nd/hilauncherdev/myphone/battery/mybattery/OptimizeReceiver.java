/*
 * Updates the optimize screen from broadcasts. The refresh action reloads score and items from the
 * optimize manager and redraws. Any other action counts as an optimization result: its flag extra
 * names the item and marks the matching filter handled, the item is dropped when none of it
 * remains, and the screen moves to state 3.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.optimize.CustomerAppFilter;
import com.nd.hilauncherdev.myphone.battery.mybattery.optimize.NotificationAdFilter;

class OptimizeReceiver extends BroadcastReceiver {

    final MyBatteryBsOptimizeActivity activity;

    OptimizeReceiver(MyBatteryBsOptimizeActivity mybatterybsoptimizeactivity) {
        activity = mybatterybsoptimizeactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.android.nd.pandahome2.bs.optimize.refresh.optimizeAdapter")) {
            activity.score = activity.optimizeManager.getScore();
            activity.items = activity.optimizeManager.getItems();
            activity.refreshScore();
            activity.refreshList();
            if (activity.score < 100) {
                activity.repeatButton.setVisibility(View.VISIBLE);
                activity.repeatButton.setText(R.string.mybattery_bs_optimize_repeat_bs);
                // The status text changes only when the score has gone from 100 to below it.
                if (activity.previousScore == 100) {
                    activity.statusText.setText(R.string.mybattery_bs_extend_bs_time);
                }
            }
        } else {
            activity.flag = intent.getStringExtra("flag");
            if (activity.flag.equals("customer_app")) {
                CustomerAppFilter.handled = true;
            } else if (activity.flag.equals("notification_ad")) {
                NotificationAdFilter.handled = true;
            }
            // size defaults to 1, so the item is removed only when the sender reports 0 or fewer
            // left; PowerAppStartListener sends 0, for example, when every listed app was
            // selected.
            if (intent.getIntExtra("size", 1) < 1) {
                activity.optimizeManager.removeItem(activity.flag);
            }
            activity.updateState(3);
        }
    }


}
