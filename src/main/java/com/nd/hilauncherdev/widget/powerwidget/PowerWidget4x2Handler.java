/*
 * Runs widget events on the thread that created it. Codes 1 to 4 all refresh the widget's time
 * text. Code 7 reports a save result as a long toast, and any other code is ignored.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.BatteryInfo;

class PowerWidget4x2Handler extends Handler {

    final PowerWidgetView4x2 widget;

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, so that thread
     * must have one.
     */
    PowerWidget4x2Handler(PowerWidgetView4x2 powerWidgetView) {
        super();
        this.widget = powerWidgetView;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Codes 1 to 4 share one action; none of them reads arg1 or arg2.
            case 1:
                widget.refreshTimeText();
                break;
            case 2:
                widget.refreshTimeText();
                break;
            case 3:
                widget.refreshTimeText();
                break;
            case 4:
                widget.refreshTimeText();
                break;
            case 7:
                // Same threshold as PowerWidgetHandler: arg2 must exceed capacity/100 plus one for
                // tip2, with arg1 of 0 shown as 1. Here the result is always a long Toast, and
                // tip1 gets the app's name.
                int tempInt = BatteryInfo.getInstance(widget.context).getCapacity() / 100;
                if (msg.arg2 > tempInt + 1) {
                    int tipValue = msg.arg1 == 0 ? 1 : msg.arg1;
                    Toast.makeText(widget.context,
                            String.format(widget.context.getString(R.string.battery_save_tip2), tipValue), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(widget.context, String.format(widget.context.getString(R.string.battery_save_tip1),
                            widget.context.getString(R.string.application_name)), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

}
