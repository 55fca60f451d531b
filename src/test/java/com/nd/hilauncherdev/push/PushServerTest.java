/*
 * Starts a local server over the stub data files, points the app at it, launches the launcher and
 * waits for the push it serves to show as notification 1207. The server is stopped after each
 * test.
 */
package com.nd.hilauncherdev.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;

import java.io.File;
import java.time.Duration;

import localserver.LocalDataServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final LocalDataServer server = new LocalDataServer(new File("stubs/localserver/data"));

	@After
	public void tearDown() {
		server.stop();
	}

	/** Once the launcher has started, the push its push server holds shows as a notification. */
	@Test
	public void launcherStartShowsThePushFromThePushServer() throws Exception {
		// start(0) returns the base address that the app reads from the server_urls preferences,
		// so it is stored before the launcher is built.
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
		Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = null;
		// Up to 1000 steps, each moving the looper clock 20 ms and sleeping 20 ms of real time,
		// while the push is fetched in the background.
		for (int i = 0; i < 1000 && shown == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			shown = shadowOf(manager).getNotification(1207);
			Thread.sleep(20);
		}
		// The notice has a custom layout, so its views are inflated into a throwaway parent to
		// read the title and content.
		View view = shown.contentView.apply(context, new FrameLayout(context));
		assertEquals("New spring wallpapers", ((TextView) view.findViewById(R.id.title)).getText().toString());
		assertEquals("Ten fresh wallpapers are ready to try.", ((TextView) view.findViewById(R.id.content)).getText().toString());
	}
}
