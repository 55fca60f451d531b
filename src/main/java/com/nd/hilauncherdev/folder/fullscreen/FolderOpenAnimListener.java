package com.nd.hilauncherdev.folder.fullscreen;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The folder has grown out of its icon: its name and the bottom bar come up.
 */
class FolderOpenAnimListener extends AnimatorListenerAdapter {
	final FolderFullscreenController owner;

	FolderOpenAnimListener(FolderFullscreenController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.titleLayout.setVisibility(View.VISIBLE);
		owner.setBottomVisibility(View.VISIBLE);
		owner.iconHost.getAnimationHelper().setAnimating(false);
	}
}
