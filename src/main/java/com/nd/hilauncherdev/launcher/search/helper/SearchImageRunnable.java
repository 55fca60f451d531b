/*
 * Starts the search icon's frame animation one second after the guide animation begins.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.graphics.drawable.AnimationDrawable;

import com.dorado.android.launcher91.R;

class SearchImageRunnable implements Runnable {
    final GuideAnimHandler owner;

    SearchImageRunnable(GuideAnimHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clearing the image first makes ImageView load the resource again, giving a fresh
        // drawable. The cast requires that resource to be an AnimationDrawable.
        LauncherSearchBarHelper.mSearchImage.setImageResource(0);
        LauncherSearchBarHelper.mSearchImage.setImageResource(R.drawable.launcher_search_zhen_btn);
        LauncherSearchBarHelper.mAnimationDrawable = (AnimationDrawable) LauncherSearchBarHelper.mSearchImage.getDrawable();
        LauncherSearchBarHelper.mAnimationDrawable.start();
    }
}
