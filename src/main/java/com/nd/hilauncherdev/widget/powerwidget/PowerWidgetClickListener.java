/*
 * Handles taps on the power widget's save button. Unless an update is pending, it spins the button
 * background with the translucent drawable and logs an analytics event. The empty Message and this
 * listener go to the animation listener, which decides what follows the spin.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

class PowerWidgetClickListener implements View.OnClickListener {

    final PowerWidgetView widget;


    PowerWidgetClickListener(PowerWidgetView view) {
        widget = view;
    }

    @Override
    public void onClick(View view) {

        // While pendingUpdate is set, taps do nothing, which prevents overlapping spins.
        if (!widget.pendingUpdate) {
			/*
			 * 需要提供正在加载的动画
			 */
            Animation ani = AnimationUtils.loadAnimation(widget.context, R.anim.battery_cleaner_rotate);
            // A linear interpolator gives an even rotation with no easing at the ends.
            ani.setInterpolator(new LinearInterpolator());
            Message msg = new Message();
            ani.setAnimationListener(new PowerWidgetAnimationListener(this, msg));
            // Making the background visible and setting its drawable must come before
            // startAnimation, or the spin runs on a hidden or stale image.
            widget.savingBtnBg.setVisibility(View.VISIBLE);
            widget.savingBtnBg.setImageDrawable(widget.savingBtnTranslucentDrawable);
            widget.savingBtnBg.startAnimation(ani);
            HiAnalytics.submitEvent(widget.context, 61700504, "1");

        }

    }

}
