package com.nd.hilauncherdev.folder.fullscreen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the bottom buttons' bar from reaching the panel behind, where a tap closes the
 * folder.
 */
class BottomTouchListener implements View.OnTouchListener {
	final FolderFullscreenController owner;

	BottomTouchListener(FolderFullscreenController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
