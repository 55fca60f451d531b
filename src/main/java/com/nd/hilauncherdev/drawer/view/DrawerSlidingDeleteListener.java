/*
 * Confirms deleting an item in the sliding drawer. It closes the dialog, shows an indeterminate
 * progress dialog stored on the sliding view, and runs SlidingDeleteRunnable on a background
 * thread. That runnable reads the source, item and list through this listener.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.util.List;

class DrawerSlidingDeleteListener implements android.content.DialogInterface.OnClickListener {
   final DrawerSlidingView drawerView;
   final SlidingItemSource listener;
   final ShortcutInfo launcherItem;
   final List items;

	DrawerSlidingDeleteListener(DrawerSlidingView view, SlidingItemSource listener, ShortcutInfo item, List list) {
		drawerView = view;
		this.listener = listener;
		launcherItem = item;
		items = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The progress dialog is made once and reused, and its message is set only when it is
		// created.
		if (drawerView.progressDialog == null) {
		    drawerView.progressDialog = new ProgressDialog(drawerView.context);
		    drawerView.progressDialog.setMessage(drawerView.context.getText(R.string.drawer_delete_dialog_message));
		    drawerView.progressDialog.setIndeterminate(true);
		}
		drawerView.progressDialog.show();
		ThreadUtils.runInBackground(new SlidingDeleteRunnable(this));
	}
}
