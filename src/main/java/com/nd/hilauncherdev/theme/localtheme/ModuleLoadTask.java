package com.nd.hilauncherdev.theme.localtheme;

/**
 * Off the UI thread: reads the modules of the view's kind.
 */
class ModuleLoadTask implements Runnable {
	final LocalModuleManagerView view;

	ModuleLoadTask(LocalModuleManagerView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshItems();
	}
}
