/*
 * Drives the optimize screen from the scan animation's callbacks: start resets the cancel flag and
 * swaps the repeat button for a cancel button, each repeat adds one to the activity's repeatCount,
 * and end finishes optimization once that count has passed maxRepeatCount.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.view.animation.Animation;

import com.dorado.android.launcher91.R;

class OptimizeAnimationListener implements Animation.AnimationListener {

    final MyBatteryBsOptimizeActivity activity;

    OptimizeAnimationListener(MyBatteryBsOptimizeActivity mybatterybsoptimizeactivity) {
        activity = mybatterybsoptimizeactivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.cancelled = false;
        activity.statusText.setText(activity.context.getString(R.string.mybattery_bs_optimizing));
        activity.repeatButton.setVisibility(View.INVISIBLE);
        activity.cancelButton.setVisibility(View.VISIBLE);
        activity.cancelButton.setText(R.string.common_button_cancel);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The test is strict: with maxRepeatCount 2 the animation must have repeated three times,
        // otherwise this end callback does not finish.
        if (activity.repeatCount > activity.maxRepeatCount) {
            activity.finishOptimize();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        activity.repeatCount++;
    }

}
