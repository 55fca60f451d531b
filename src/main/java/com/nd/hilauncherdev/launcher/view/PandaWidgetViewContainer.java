package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds the view of a plugin ("panda") widget on the desktop, with the widget object that made it.
 */
public class PandaWidgetViewContainer extends FrameLayout {
    private final Object widget;

    public PandaWidgetViewContainer(Context context, Object widget) {
        super(context);
        this.widget = widget;
    }

    public Object getWidget() {
        return widget;
    }
}
