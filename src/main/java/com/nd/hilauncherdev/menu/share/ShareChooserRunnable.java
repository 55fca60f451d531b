/*
 * Opens the system share chooser for the generated screenshot, with the built-in text as the SMS
 * body, the given text as the message text, a subject, and the image file as the stream. It
 * proceeds only if the progress dialog is still showing, and dismisses that dialog first.
 */
package com.nd.hilauncherdev.menu.share;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.LauncherConstants;

final class ShareChooserRunnable implements Runnable {
	final LauncherShareActivity activity;
	final Resources resources;
	final String text;
	
	ShareChooserRunnable(LauncherShareActivity a, Resources r, String t) {
		activity = a;
		resources = r;
		text = t;
	}
	
	@Override
	public void run() {
		// If the dialog has already been closed, by onPause or ShareResultHandler for example, the
		// chooser is not opened.
		if (activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		else
			return;
		
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		// The SMS body always uses the built-in text, while EXTRA_TEXT may carry the analytics
		// text.
		intent.putExtra("sms_body", resources.getString(
				R.string.launcher_share_centent,
				activity.getString(R.string.application_name),
				LauncherConstants.SHARE_URL));
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_SUBJECT,
				String.format(resources.getString(
						R.string.settings_home_apps_share_subject),
						resources.getString(R.string.application_name)));
		// The attachment is a file URI built from the path set by prepareShareImage.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"
				+ activity.shareFilePath));
		activity.startActivity(Intent.createChooser(intent, resources
				.getString(R.string.settings_home_apps_share_title)));
	}
}
