package com.nd.hilauncherdev.folder.fullscreen;

import android.view.View;

import com.nd.hilauncherdev.folder.view.FolderRenameEditText;

/**
 * The highlight behind the name being edited shows only while part of the name is selected.
 */
class HomeGoBackListener implements FolderRenameEditText.OnSelectionChangedListener {
	final FolderFullscreenController owner;

	HomeGoBackListener(FolderFullscreenController owner) {
		this.owner = owner;
	}

	@Override
	public void onSelectionChanged(int selStart, int selEnd) {
		if (owner.renameEditText.getVisibility() == View.VISIBLE) {
			owner.selectionView.setVisibility(selStart != selEnd ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
