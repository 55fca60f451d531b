/*
 * Opens the classification restore dialog from the drawer's classify menu, but only when the
 * drawer shows the workspace data source; otherwise it shows a toast and stops. It looks for an
 * archive named app.zip in the store's backup directory. When the archive exists, the backup
 * option is pre-ticked and the tip shows the archive's modification time. When it is absent,
 * neither option is ticked and only the factory row gets a click listener. The option rows,
 * confirm button and cancel button each get a listener holding this object, so they reach the
 * launcher through owner.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.drawer.data.AppClassifyStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 分类恢复点击触发器
 * 
 */
class ClassifyRollbackClickListener implements View.OnClickListener {
    /**
     * Menu whose launcher field every dialog listener reaches through this object.
     */
    final ClassifyMenu owner;
	final Dialog dialog;

	ClassifyRollbackClickListener(ClassifyMenu menu, Dialog dialog) {
		owner = menu;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The menu dialog is closed before the data source check, so it stays closed even when the
		// toast path returns.
		dialog.dismiss();
		if (owner.launcher.drawerView.getCurrentDataSource() != owner.launcher.workspaceHolder) {
			Toast.makeText(owner.launcher.launcherContext, R.string.classify_app_in_app, Toast.LENGTH_SHORT).show();
			return;
		}
		RelativeLayout restoreDialogLayout = (RelativeLayout) LayoutInflater.from(owner.launcher.getContext()).inflate(R.layout.app_classify_rollback, null);
		final Dialog restoreDialog = new AlertDialog.Builder(owner.launcher.getContext()).create();
		restoreDialog.show();
		restoreDialog.getWindow().setContentView(restoreDialogLayout);

		final RelativeLayout restoreBtn = (RelativeLayout) restoreDialogLayout.findViewById(R.id.packageapp_restore_btn);
		final RelativeLayout restoreOriginalBtn = (RelativeLayout) restoreDialogLayout.findViewById(R.id.packageapp_restore_original_btn);
		final CheckBox restoreChkbox = (CheckBox) restoreDialogLayout.findViewById(R.id.packageapp_restore_check);
		final CheckBox restoreOriginalChkbox = (CheckBox) restoreDialogLayout.findViewById(R.id.packageapp_restore_orginal_check);
		final TextView riaTip = (TextView) restoreDialogLayout.findViewById(R.id.packageapp_restore_tip);
		Button restoreDialogLeftBtn = (Button) restoreDialogLayout.findViewById(R.id.common_dialog_left_button);
		Button restoreDialogRightBtn = (Button) restoreDialogLayout.findViewById(R.id.common_dialog_right_button);

		boolean restoreFileExists = false;
		File file = new File(AppClassifyStore.BACKUP_DIR + "app.zip");
		if (file.exists()) {
			restoreFileExists = true;
			long lastModified = file.lastModified();
			Calendar cal = Calendar.getInstance();
			// Formats the file time in the default time zone as year-month-day and 24-hour
			// hour:minute:second; restore_tip takes this text as its format argument.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			cal.setTimeInMillis(lastModified);
			String restoreModifiedTime = sdf.format(cal.getTime());
			restoreChkbox.setChecked(true);
			restoreOriginalChkbox.setChecked(false);
			riaTip.setText(String.format(owner.launcher.launcherContext.getString(R.string.restore_tip), restoreModifiedTime));
		} else {
			restoreChkbox.setChecked(false);
			restoreOriginalChkbox.setChecked(false);
			riaTip.setText(owner.launcher.launcherContext.getString(R.string.no_restore_tip));
		}

		// Without an archive the backup row gets no listener, so its box cannot be ticked and
		// confirm can only restore the factory order or do nothing.
		if (restoreFileExists) {
			restoreBtn.setOnClickListener(new RestoreBackupOptionListener(this, restoreChkbox, restoreOriginalChkbox));
		}
		restoreOriginalBtn.setOnClickListener(new RestoreOriginalOptionListener(this, restoreOriginalChkbox, restoreChkbox));
		// The left button confirms with the two checkboxes' current states; the right button
		// cancels.
		restoreDialogLeftBtn.setOnClickListener(new ClassifyRestoreConfirmListener(this, restoreDialog, restoreChkbox, restoreOriginalChkbox));
		restoreDialogRightBtn.setOnClickListener(new RestoreCancelListener(this, restoreDialog));
	}
}
