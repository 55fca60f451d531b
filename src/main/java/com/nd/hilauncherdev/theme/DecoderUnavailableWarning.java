/*
 * Shows the same short decoder-unavailable toast; isThemeCompatible posts it only when it was
 * given a non-null Handler.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

final class DecoderUnavailableWarning implements Runnable {
	final Context context;

	DecoderUnavailableWarning(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, R.string.theme_decoder_not_valiable,
				android.widget.Toast.LENGTH_SHORT).show();
	}
}
