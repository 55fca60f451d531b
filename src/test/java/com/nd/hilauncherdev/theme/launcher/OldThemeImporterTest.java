/*
 * Builds the launcher activity, posts the old-theme import notification, fires that notification's
 * content intent, and checks that the launcher then shows the apply-theme dialog.
 */
package com.nd.hilauncherdev.theme.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OldThemeImporterTest {
	/** A tap on the old-theme import notice opens the launcher's dialog to apply that theme again. */
	@Test
	public void importNoticeOpensTheApplyDialog() throws Exception {
		Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		new OldThemeImporter(launcher, false).showImportNotification();
		NotificationManager nm = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
		// Sending the first notification's PendingIntent delivers its intent. Idling the main
		// looper lets the dialog show before its message is read.
		shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(launcher.getString(R.string.apply_theme_msg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
