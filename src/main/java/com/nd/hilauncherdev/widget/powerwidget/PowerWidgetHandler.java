/*
 * Runs widget events on the creating thread's looper. Codes 1 to 4 refresh the time text. Code 7
 * builds a save-result tip and sends it either to the widget's result controller or to a long
 * toast. Other codes are ignored.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.kitset.util.BatteryInfo;

class PowerWidgetHandler extends Handler {

    final PowerWidgetView widget;

    PowerWidgetHandler(PowerWidgetView powerWidgetView) {
        super();
        this.widget = powerWidgetView;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // All four of these codes do the same refresh.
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
            case 7: {
                String tip;
                // For example, a capacity of 3000 gives 30 after integer division, so tip2 needs
                // arg2 of at least 32. A zero arg1 is shown as 1, so the tip never reports 0.
                int tempInt = BatteryInfo.getInstance(widget.context).getCapacity() / 100;
                if (msg.arg2 > tempInt + 1) {
                    int tipValue = msg.arg1 == 0 ? 1 : msg.arg1;
                    tip = String.format(widget.context.getString(R.string.battery_save_tip2), tipValue);
                } else {
                    tip = String.format(widget.context.getString(R.string.battery_save_tip1),
                            widget.context.getString(R.string.application_name));
                }
                // The dialog path needs both ad slot 6 enabled by AdShowConfig and a controller on
                // the widget. In every other case the same text goes to a toast.
                if (AdShowConfig.get().willShowAd(widget.context, 6) && widget.powerSaveController != null) {
                    widget.powerSaveController.showResultMessage(tip);
                } else {
                    Toast.makeText(widget.context, tip, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default:
                break;
        }
    }

}
