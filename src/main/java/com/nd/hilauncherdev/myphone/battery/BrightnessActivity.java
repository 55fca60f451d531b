package com.nd.hilauncherdev.myphone.battery;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Sets the screen brightness from the "brightness" extra (percent, 0 = automatic) and closes:
 * the setting is stored and, through this window, shown at once.
 */
public class BrightnessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int percent = getIntent().getIntExtra("brightness", 0);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		try {
			if (percent <= 0) {
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
				lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
			} else {
				int value = Math.max(1, Math.min(255, percent * 255 / 100));
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
				lp.screenBrightness = value / 255f;
			}
			getWindow().setAttributes(lp);
		} catch (Exception e) {
			// Without the right to write settings the brightness stays as it is.
			e.printStackTrace();
		}
		finish();
	}
}
