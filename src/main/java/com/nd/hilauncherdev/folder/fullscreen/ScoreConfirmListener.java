package com.nd.hilauncherdev.folder.fullscreen;

import android.view.View;

/**
 * A tap on the dimmed space around the folder closes it.
 */
class ScoreConfirmListener implements View.OnClickListener {
	final FolderFullscreenController owner;

	ScoreConfirmListener(FolderFullscreenController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.exit();
	}
}
