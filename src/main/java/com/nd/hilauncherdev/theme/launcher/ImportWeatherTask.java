package com.nd.hilauncherdev.theme.launcher;

import android.content.Context;

import java.util.List;

/**
 * Copies the lock-screen picture and the weather skin of each theme package, then records that
 * the weather import is done.
 */
class ImportWeatherTask implements Runnable {
	final List packages;
	final Context context;

	ImportWeatherTask(List packages, Context context) {
		this.packages = packages;
		this.context = context;
	}

	@Override
	public void run() {
		for (Object pkg : packages) {
			OldThemeImporter.copyRawResources(context, (String) pkg);
		}
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putBoolean(OldThemeImporter.WEATHER_IMPORTED_FLAG, true).commit();
	}
}
