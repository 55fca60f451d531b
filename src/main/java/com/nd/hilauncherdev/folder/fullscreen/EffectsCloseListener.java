package com.nd.hilauncherdev.folder.fullscreen;

import android.view.View;
import android.view.animation.Animation;

/**
 * The icon's bounce after the folder closed is over: the icon is left at its normal size.
 */
class EffectsCloseListener implements Animation.AnimationListener {
	final FolderFullscreenController owner;
	final View view;

	EffectsCloseListener(FolderFullscreenController owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		view.invalidate();
	}
}
