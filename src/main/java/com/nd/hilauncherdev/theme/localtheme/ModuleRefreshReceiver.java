package com.nd.hilauncherdev.theme.localtheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;

/**
 * A module was added, applied or deleted: the module list reads its modules again.
 */
class ModuleRefreshReceiver extends BroadcastReceiver {
	final LocalModuleManagerView view;

	ModuleRefreshReceiver(LocalModuleManagerView view) {
		this.view = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ThreadUtils.runInBackground(new ModuleLoadTask(view));
	}
}
