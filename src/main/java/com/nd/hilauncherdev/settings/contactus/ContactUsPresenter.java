package com.nd.hilauncherdev.settings.contactus;

import android.content.Context;

/**
 * Shows the ways to contact the makers.
 */
public interface ContactUsPresenter {
    void show(Context context);
}
