/*
 * After every change to the rename field's text, asks the owning controller to recompute the name
 * width.
 */
package com.nd.hilauncherdev.folder.fullscreen;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the selection highlight as wide as the name being typed.
 */
class IconGoBackListener implements TextWatcher {
	final FolderFullscreenController owner;

	IconGoBackListener(FolderFullscreenController owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs once the edit is applied, so the new text is already in the field when the
		// width is adjusted.
		owner.adjustNameWidth();
	}
}
