package com.nd.hilauncherdev.theme;

import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * Posted by isThemeReady when the theme needs a newer launcher or decoder.
 */
final class ThemeNotCompatibleToast implements Runnable {
	@Override
	public void run() {
		Toast.makeText(LauncherHolder.getApplicationContext(), R.string.install_nosupport, Toast.LENGTH_SHORT).show();
	}
}
