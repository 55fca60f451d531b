/*
 * Reacts to the guide animation's lifecycle on the shared LauncherSearchBarHelper image. It paints
 * the view's background when the animation starts and removes the view when it ends.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.view.View;
import android.view.animation.Animation;

import com.dorado.android.launcher91.R;

class GuideAnimListener implements Animation.AnimationListener {
    final GuideAnimHandler owner;

    GuideAnimListener(GuideAnimHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LauncherSearchBarHelper.mImageGif.setBackgroundColor(LauncherSearchBarHelper.mContext.getResources().getColor(R.color.launcher_search_bg));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE hides the view that fill-after had held at its final frame.
        LauncherSearchBarHelper.mImageGif.setVisibility(View.GONE);
    }
}
