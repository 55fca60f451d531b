package com.nd.hilauncherdev.folder.fullscreen;

import android.view.View;

/**
 * A long press around the open folder is taken here, so the desktop behind starts no edit mode.
 */
class ScoreCancelListener implements View.OnLongClickListener {
	final FolderFullscreenController owner;

	ScoreCancelListener(FolderFullscreenController owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
