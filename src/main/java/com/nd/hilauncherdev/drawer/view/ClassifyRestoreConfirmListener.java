/*
 * Handles the confirm button of the classification restore dialog and acts on whichever of two
 * checkboxes is ticked, with the backup option taking priority. Restoring a backup shows a
 * non-cancelable progress dialog held on the launcher. It then hands the work to a
 * RestoreBackupRunnable on a background thread. Restoring the factory order reloads the app list
 * on the calling thread and saves it. That list is copied into both the workspace data source and
 * the drawer list before the drawer and dock bar are refreshed.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.CheckBox;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.AppDataLoader;
import com.nd.hilauncherdev.drawer.data.AppClassifyStore;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.util.List;

/**
 * 恢复确认点击触发器
 * 
 */
class ClassifyRestoreConfirmListener implements View.OnClickListener {
    /**
     * Rollback listener that opened the dialog; RestoreBackupRunnable and this class reach the
     * launcher through parent.owner.
     */
    final ClassifyRollbackClickListener parent;
	final Dialog dialog;
	final CheckBox restoreChkbox;
	final CheckBox restoreOriginalChkbox;

	ClassifyRestoreConfirmListener(ClassifyRollbackClickListener rollbackListener, Dialog dialog, CheckBox restoreChkbox,
			CheckBox restoreOriginalChkbox) {
		parent = rollbackListener;
		this.dialog = dialog;
		this.restoreChkbox = restoreChkbox;
		this.restoreOriginalChkbox = restoreOriginalChkbox;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// If neither box is ticked, the click only closes the dialog.
		if (restoreChkbox.isChecked()) {
			// The progress dialog is created once and reused by later restores, so only its
			// message is reset here.
			if (parent.owner.launcher.progressDialog == null) {
				parent.owner.launcher.progressDialog = new ProgressDialog(parent.owner.launcher.launcherContext);
				parent.owner.launcher.progressDialog.setMessage(parent.owner.launcher.launcherContext
						.getText(R.string.drawer_menu_classify_wait));
				parent.owner.launcher.progressDialog.setCancelable(false);
			} else {
				parent.owner.launcher.progressDialog.setMessage(parent.owner.launcher.launcherContext
						.getText(R.string.drawer_menu_classify_wait));
			}
			parent.owner.launcher.progressDialog.show();
			// 恢复备份
			ThreadUtils.runInBackground(new RestoreBackupRunnable(this));

		} else if (restoreOriginalChkbox.isChecked()) {

			// 恢复出厂
			List temp = AppDataLoader.getInstance().loadApps(parent.owner.launcher.launcherContext, false);
			AppClassifyStore.saveApps(parent.owner.launcher.getContext(), temp);

			// The same loaded list fills both the data source list and drawerAppList, so
			// afterwards both hold the same item objects.
			List appList = parent.owner.launcher.workspaceHolder.getDataList();
			appList.clear();
			appList.addAll(temp);
			parent.owner.launcher.drawerAppList.clear();
			parent.owner.launcher.drawerAppList.addAll(temp);
			// The lists are changed before this refresh so that the drawer lays out the new order.
			parent.owner.launcher.drawerView.refreshData();
			parent.owner.launcher.drawerView.refreshLayout();
			parent.owner.launcher.updateDockbarLayout();
		}
	}
}
