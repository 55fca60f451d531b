package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The large card's cover, loaded like the icon.
 */
class PushNotifAdCoverCallback extends PushNotifAdIconCallback {

    PushNotifAdCoverCallback(PushNotifCleanerResultADView view, ImageView target, Drawable placeholder) {
        super(view, target, placeholder);
    }
}
