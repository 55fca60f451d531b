package com.nd.hilauncherdev.widget.cleaner;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.search.engine.SearchCacheManager;

/**
 * Puts a downloaded ad picture (or the placeholder when it failed) on its view and fades it in.
 */
class PushNotifAdIconCallback implements SearchCacheManager.LoadCallBack {

    private final PushNotifCleanerResultADView view;
    private final ImageView target;
    private final Drawable placeholder;

    PushNotifAdIconCallback(PushNotifCleanerResultADView view, ImageView target, Drawable placeholder) {
        this.view = view;
        this.target = target;
        this.placeholder = placeholder;
    }

    @Override
    public void onLoad(Drawable drawable, String url) {
        if (view.detached) {
            return;
        }
        target.setBackgroundDrawable(drawable != null ? drawable : placeholder);
        view.fadeIn(target, 800, 0.4f);
    }
}
