/*
 * Runnable that importThemeFiles posts when applyAfterImport is set; it shows a long toast saying
 * the import has finished.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.widget.Toast;

import com.dorado.android.launcher91.R;

class ImportCompletedToast implements Runnable {
	final OldThemeImporter owner;

	ImportCompletedToast(OldThemeImporter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Toast.makeText(owner.context, R.string.import_exist_theme_completed,
				android.widget.Toast.LENGTH_LONG).show();
	}
}
