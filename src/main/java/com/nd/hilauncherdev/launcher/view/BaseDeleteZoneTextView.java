package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label of the delete zone ("delete", "uninstall"); it lights up while an item is held over it.
 */
public class BaseDeleteZoneTextView extends TextView {
    public BaseDeleteZoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
