/*
 * Listener for the confirm button of the import prompt: it shows a ProgressDialog2 with the
 * "importing" text and hands it an ImportTask built around this listener, reaching the context
 * through the importer held by ImportHandler.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.content.DialogInterface;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.ProgressDialog2;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final ImportHandler owner;

	ConfirmClickListener(ImportHandler hand) {
		this.owner = hand;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String message = owner.owner.context.getText(
				R.string.import_exist_theme_dialog_ing).toString();
		new ProgressDialog2(owner.owner.context, message, new ImportTask(this), true);
	}
}
