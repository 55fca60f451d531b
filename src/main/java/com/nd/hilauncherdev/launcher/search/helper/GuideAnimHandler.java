/*
 * Runs the search guide animation when any message arrives. It uses the views that
 * LauncherSearchBarHelper.showWidgetSearchAnimation stored in static fields.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

import com.dorado.android.launcher91.R;

final class GuideAnimHandler extends Handler {
    GuideAnimHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LauncherSearchBarHelper.mImageGif.setVisibility(View.VISIBLE);
        // msg.what is not checked. Fill-after keeps the view at the animation's last frame, and
        // one second later SearchImageRunnable starts the search icon's frame animation.
        Animation animation1 = AnimationUtils.loadAnimation(LauncherSearchBarHelper.mContext, R.anim.launcher_search_bar_anim);
        animation1.setInterpolator(new OvershootInterpolator());
        animation1.setFillEnabled(true);
        animation1.setFillAfter(true);
        LauncherSearchBarHelper.mImageGif.startAnimation(animation1);
        new Handler().postDelayed(new SearchImageRunnable(this), 1000L);
        animation1.setAnimationListener(new GuideAnimListener(this));
    }
}
