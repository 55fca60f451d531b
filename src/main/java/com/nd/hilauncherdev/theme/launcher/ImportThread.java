package com.nd.hilauncherdev.theme.launcher;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.theme.data.ThemeList;

import java.io.File;

/**
 * Looks for old themes: installed theme APKs not yet imported as themes of their own. When
 * there are some and the prompt is not turned off ("config" theme_import_prompt), asks the
 * importer's handler to show the import prompt.
 */
class ImportThread extends Thread {
	final OldThemeImporter owner;

	ImportThread(OldThemeImporter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PackageManager pm = owner.context.getPackageManager();
		for (Object pkg : ThemeList.getPackageList()) {
			if (new File(LauncherHolder.THEME_DIR + pkg + "/").exists()) {
				continue;
			}
			try {
				owner.themeFiles.add(new File(pm.getApplicationInfo((String) pkg, 0).sourceDir));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		boolean prompt = owner.context.getSharedPreferences("config", Context.MODE_PRIVATE)
				.getBoolean("theme_import_prompt", true);
		if (!owner.themeFiles.isEmpty() && prompt) {
			owner.handler.sendEmptyMessage(0);
		}
	}
}
