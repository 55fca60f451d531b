package com.nd.hilauncherdev.theme.launcher;

/**
 * Runs behind the import progress dialog: imports the themes, then the modules.
 */
class ImportTask implements Runnable {
	final ConfirmClickListener owner;

	ImportTask(ConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		OldThemeImporter importer = owner.owner.owner;
		OldThemeImporter.isImporting = true;
		try {
			importer.importThemeFiles();
			importer.importWidgets();
		} finally {
			OldThemeImporter.isImporting = false;
		}
	}
}
