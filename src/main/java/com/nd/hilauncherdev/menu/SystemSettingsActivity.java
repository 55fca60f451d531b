package com.nd.hilauncherdev.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * "System settings" in the launcher's menus: opens the phone's settings.
 */
public class SystemSettingsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentUtils.startActivitySafely(this, new Intent(Settings.ACTION_SETTINGS));
		finish();
	}
}
