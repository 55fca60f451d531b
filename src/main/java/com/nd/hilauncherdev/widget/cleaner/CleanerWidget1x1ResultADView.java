package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ad card under a clean result.
 */
public class CleanerWidget1x1ResultADView extends PushNotifCleanerResultADView {

    public CleanerWidget1x1ResultADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
