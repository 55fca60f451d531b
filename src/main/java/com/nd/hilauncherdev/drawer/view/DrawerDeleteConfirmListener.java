/*
 * Confirms deleting an item from the drawer. On click it closes the confirmation dialog, shows a
 * non-cancelable progress dialog kept on the drawer view, and runs a DrawerDeleteRunnable on a
 * background thread. The fields hold the view, context, item source and shortcut, which the
 * runnable reads through this listener.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

class DrawerDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
   final  DrawerMainView drawerView;
   final Context context;
   final SlidingItemSource listener;
   final ShortcutInfo launcherItem;

	DrawerDeleteConfirmListener(DrawerMainView view, Context context, SlidingItemSource listener, ShortcutInfo item) {
		drawerView = view;
		this.context = context;
		this.listener = listener;
		launcherItem = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The progress dialog is created once and reused across deletions; later calls only set
		// its message again.
		if (drawerView.progressDialog == null) {
			drawerView.progressDialog = new ProgressDialog(context);
			drawerView.progressDialog.setMessage(context.getText(R.string.drawer_delete_dialog_message));
			drawerView.progressDialog.setCancelable(false);
		} else {
			drawerView.progressDialog.setMessage(context.getText(R.string.drawer_delete_dialog_message));
		}
		drawerView.progressDialog.show();
		ThreadUtils.runInBackground(new DrawerDeleteRunnable(this));
	}
}
