/*
 * On start, marks the widget as busy, cleans memory at once and writes the two report numbers into
 * the given message. On end, it hides the saving background, clears the busy mark and sends the
 * message to the widget's handler.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;

/**
 * One-key saving of the 4x2 widget: as PowerWidgetAnimationListener, without the result window.
 */
class PowerWidget4x2AnimationListener implements Animation.AnimationListener {

    private final PowerWidget4x2ClickListener listener;
    private final Message msg;

    PowerWidget4x2AnimationListener(PowerWidget4x2ClickListener listener, Message msg) {
        this.listener = listener;
        this.msg = msg;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Raised for the whole animation, so the widget can see that a saving run is under way.
        listener.widget.pendingUpdate = true;
        // The clean runs on the thread that starts the animation, before the first frame.
        int[] report = DeviceControl.cleanMemoryAndReport(listener.widget.context);
        // The message is filled here but only sent at the end, so the handler sees the result
        // after the animation.
        msg.what = 7;
        msg.arg1 = report[0];
        msg.arg2 = report[1];
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PowerWidgetView4x2 widget = listener.widget;
        widget.savingBtnBg.setVisibility(View.INVISIBLE);
        // Cleared before sending, so the handler sees the widget as no longer busy.
        widget.pendingUpdate = false;
        widget.handler.sendMessage(msg);
    }
}
