package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;

/**
 * One-key saving: while the button spins, background apps are ended; then the widget is told how
 * many (arg1) and the MB freed (arg2) in message 7. With the ad slot on, the result window opens
 * first so the tip can go into it.
 */
class PowerWidgetAnimationListener implements Animation.AnimationListener {

    private final PowerWidgetClickListener listener;
    private final Message msg;

    PowerWidgetAnimationListener(PowerWidgetClickListener listener, Message msg) {
        this.listener = listener;
        this.msg = msg;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PowerWidgetView widget = listener.widget;
        widget.pendingUpdate = true;
        if (AdShowConfig.get().willShowAd(widget.context, 6)) {
            widget.powerSaveController.showResultView();
        }
        int[] report = DeviceControl.cleanMemoryAndReport(widget.context);
        msg.what = 7;
        msg.arg1 = report[0];
        msg.arg2 = report[1];
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PowerWidgetView widget = listener.widget;
        widget.savingBtnBg.setVisibility(View.INVISIBLE);
        widget.pendingUpdate = false;
        widget.handler.sendMessage(msg);
    }
}
