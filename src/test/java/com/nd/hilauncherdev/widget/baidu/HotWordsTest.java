/*
 * Checks that the launcher's search widget fills its hot-word strip from the local server. The
 * test stores the server address, adds a widget of type 2020 to the database, and only then builds
 * the launcher. It then advances looper time and sleeps until the strip shows the expected words
 * or its rounds run out.
 */
package com.nd.hilauncherdev.widget.baidu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.LauncherWidgetHelper;
import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;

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
public class HotWordsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final LocalDataServer server = new LocalDataServer(new File("stubs/localserver/data"));

	@After
	public void stopServer() {
		server.stop();
	}

	/** Some time after the launcher starts, the search widget's strip shows the first hot words from the server. */
	@Test
	public void searchWidgetShowsTheServersHotWords() throws Exception {
		// Stored before the launcher is built, so every request the launcher makes goes to the
		// local server.
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
		LauncherWidgetInfo bar = LauncherWidgetHelper.createWidgetInfo(2020);
		bar.container = -100;
		bar.screen = 1;
		// The widget row is written before the launcher starts, so the started launcher's layout
		// holds the strip that findViewById looks up.
		LauncherModel.addItemToDatabase(context, bar, false);
		Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		TextView strip = (TextView) launcher.findViewById(R.id.hotwordFlatView);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		String words = "world cup final  cheap flights  easy dinner ideas";
		// The expected words are joined by two spaces. Each round idles 20 ms of looper time and
		// sleeps 10 ms of real time; 1500 rounds add up to 30 s of looper time after the first 20
		// s.
		for (int i = 0; i < 1500 && !words.equals(strip.getText().toString()); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		assertEquals(words, strip.getText().toString());
	}
}
