package com.nd.hilauncherdev.theme.localtheme;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * On the UI thread, once the modules are read (message 1): the grid shows them, or the no-data
 * panel when there are none.
 */
class ModuleRefreshHandler extends Handler {
	final LocalModuleManagerView view;

	ModuleRefreshHandler(LocalModuleManagerView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && view.adapter != null) {
			view.gridView.setAdapter(view.adapter);
			view.noDataView.setVisibility(view.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		}
	}
}
