/*
 * Handler owned by OldThemeImporter that, for any message, builds and shows the import prompt. The
 * prompt uses the checkbox-alert layout, a ConfirmClickListener and a CheckboxClickListener, and
 * both listeners reach the importer's context through this handler.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;

class ImportHandler extends Handler {
	final OldThemeImporter owner;

	ImportHandler(OldThemeImporter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message's content is never read; every message inflates a fresh view and builds a
		// new dialog.
		View view = View.inflate(owner.context,
				R.layout.dialog_view_checkbox_alert, null);

		CustomDialog dialog = DialogFactory.createDialog(owner.context,
				-1, owner.context
						.getString(R.string.impor_exist_theme_dialog_title),
				owner.context.getString(R.string.import_exist_theme_dialog),
				view, owner.context.getText(R.string.common_button_confirm),
				owner.context.getText(R.string.common_button_cancel),
				new ConfirmClickListener(this),
				new CheckboxClickListener(this, view));
		// Any exception thrown by show is printed and swallowed, so handling the message never
		// throws.
		if (owner.context != null)
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
