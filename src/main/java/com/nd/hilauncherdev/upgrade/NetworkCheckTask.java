/*
 * Runnable that checkForUpdate runs through NetworkAccess. It reports a missing network when
 * errors are to be shown, and otherwise hands off to UpdateChecker.checkLocalUpdate.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.os.Handler;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;

final class NetworkCheckTask implements Runnable {
	final Context context;
	final boolean showErrors;
	final Handler handler;

	NetworkCheckTask(Context context, boolean showErrors, Handler handler) {
		this.context = context;
		this.showErrors = showErrors;
		this.handler = handler;
	}

	@Override
	public void run() {
		// With showErrors false, an unavailable network does not stop anything, and
		// checkLocalUpdate still runs.
		if (!NetworkUtils.isNetworkAvailable(context) && showErrors) {
			UpdateChecker.postMessage(context, handler, context.getString(R.string.launcher_about_upgrade_network_error));
    		return;
    	} 

		UpdateChecker.checkLocalUpdate(context, handler, showErrors);
	}
}
