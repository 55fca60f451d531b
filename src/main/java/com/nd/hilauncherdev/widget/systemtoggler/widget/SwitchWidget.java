package com.nd.hilauncherdev.widget.systemtoggler.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hilauncherdev.widget.systemtoggler.view.CommonSwitchView;

/**
 * The 4x1 switch widget of the desktop (item type 1007): the menu's switches and the way to the
 * full panel. A long press goes to the widget, so the desktop can move it.
 */
public class SwitchWidget extends CommonSwitchView {
    /** Sent when the switches' places change; the switch rows load them again. */
    public static final String ACTION_SWITCH_CHANGED = "com.nd.android.launcher91.ACTION_SWITCH_CHANGED";

    public SwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setConsumeLongClickView(this);
    }
}
