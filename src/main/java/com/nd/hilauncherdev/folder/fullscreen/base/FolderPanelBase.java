package com.nd.hilauncherdev.folder.fullscreen.base;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * A panel that shows an open folder. Its controller calls prepareOpen, then open; close plays the
 * way out and restore puts everything back for the next open; exit leaves the folder at once.
 */
public abstract class FolderPanelBase {

	protected Launcher launcher;

	/** The layer the panel lives in. */
	protected View rootView;

	/** The panel itself, found in rootView. */
	protected View contentView;

	public FolderPanelBase(Launcher launcher) {
		this.launcher = launcher;
	}

	public abstract void prepareOpen();

	public abstract void open();

	public abstract void close();

	public abstract void restore();

	public abstract void exit();

	public abstract View getContentView();

	/**
	 * The folder's items changed while it is open: its pages are built again.
	 */
	public void refresh() {
		if (contentView != null) {
			((FolderView) contentView.findViewById(R.id.folder_layout)).getFolderContentView().reload();
		}
	}

	/**
	 * A tap beside the items puts the folder away.
	 */
	public void onClickBlank(View v) {
		exit();
	}
}
