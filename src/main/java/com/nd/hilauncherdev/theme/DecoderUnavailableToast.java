/*
 * Shows a short toast saying the theme decoder is unavailable; isThemeReady posts it through a
 * Handler so the toast runs on that handler's thread.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

final class DecoderUnavailableToast implements Runnable {
	final Context context;

	DecoderUnavailableToast(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, R.string.theme_decoder_not_valiable,
				android.widget.Toast.LENGTH_SHORT).show();
	}
}
