package com.nd.hilauncherdev.folder.fullscreen;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The folder has shrunk back into its icon: the panel goes and the folder counts as closed.
 */
class FolderStyleItemClickListener extends AnimatorListenerAdapter {
	final FolderFullscreenController owner;

	FolderStyleItemClickListener(FolderFullscreenController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.iconHost.finishClose();
	}
}
