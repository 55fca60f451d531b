/*
 * Robolectric tests of the weather widgets against a LocalDataServer that serves files from
 * stubs/localserver/data. Tests that need the network call startServer, which stores the server's
 * address in the server_urls preferences; the @After method stops it. waitFor polls a condition
 * while advancing the main looper, so results posted from background threads reach the views. The
 * cases are: the offline "--" text, the 4x2 skin's text from the server, placing the weather clock
 * from the drawer and keeping it across a new Launcher, and the recommendation fetched on upgrade.
 */
package com.nd.hilauncherdev.widget.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.drawer.view.DrawerPanel;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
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
public class WeatherWidgetTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private LocalDataServer server;

	@After
	public void stopServer() {
		// Null when the test never called startServer, as in the offline test.
		if (server != null)
			server.stop();
	}

	private void startServer() throws Exception {
		server = new LocalDataServer(new File("stubs/localserver/data"));
		// The string returned by start(0) is stored as base in server_urls, which is how these
		// tests direct the app's requests to the local server.
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
	}

	/**
	 * Polls at most 1000 times. Each round advances the main looper's clock by 20 ms and sleeps 10
	 * ms of real time, so a background request can finish and its posted result can run. After
	 * about 10 s of sleeping it returns without failing, and the assertion that follows reports
	 * the timeout.
	 */
	private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
	}

	private TextView show(View widget) {
		// Setting the widget as the content of a fresh activity attaches it to a window, the
		// on-screen state in which the 4x2 test expects it to ask for weather.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(widget);
		return (TextView) widget.findViewById(R.id.view_weather_widget_tv);
	}

	/** Offline and without saved weather the widget shows its skin with "--" and no icon. */
	@Test
	public void withoutWeatherShowsDashes() {
		// A null active network makes the device look offline to code that checks
		// ConnectivityManager.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ViewDesktopWidgetSkin4x1 widget = new ViewDesktopWidgetSkin4x1(context);
		assertEquals("--", show(widget).getText().toString());
		assertEquals(View.INVISIBLE, widget.findViewById(R.id.view_weather_widget_iv).getVisibility());
	}

	/** On screen the 4x2 widget asks the weather server and shows its weather, the city on its own line. */
	@Test
	public void widgetShowsTheServersWeather() throws Exception {
		startServer();
		final TextView text = show(new ViewDesktopWidgetSkin4x2(context));
		// Waits until the placeholder is replaced, then checks the whole text: the city on one
		// line, the temperature and condition on the next.
		waitFor(() -> !"--".equals(text.getText().toString()));
		assertEquals("London\n14° Light rain", text.getText().toString());
	}

	/** A long press on the 4x2 weather clock in the drawer puts it on the desktop with the server's weather; it is there after a restart. */
	@Test
	public void weatherClockFromTheDrawerShowsTheWeatherAndStays() throws Exception {
		startServer();
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		launcher.openDrawer(false);
		ViewGroup drawer = (ViewGroup) launcher.getDrawer();
		drawer.findViewById(R.id.drawer_tab_widgets).performClick();
		// Depth-first search for the first DrawerPanel anywhere under the drawer.
		AdapterView panel = (AdapterView) find(drawer, DrawerPanel.class);
		// Long-presses every entry whose key matches. The view argument is null and the id is just
		// the position, so the listener must work from the position alone.
		for (int i = 0; i < panel.getCount(); i++)
			if ("widget_weather_view_skin_4x2".equals(((DrawerWidgetInfo) panel.getItemAtPosition(i)).getKey()))
				panel.getOnItemLongClickListener().onItemLongClick(panel, null, i, i);
		// Searched only in the current cell layout, so the test relies on the long press placing
		// the widget on the screen in view.
		final TextView text = (TextView) find(launcher.getWorkspace().getCurrentCellLayout(), WeatherClockWidgetView.class)
				.findViewById(R.id.view_weather_widget_tv);
		waitFor(() -> !"--".equals(text.getText().toString()));
		assertEquals("London\n14° Light rain", text.getText().toString());

		// A Launcher built from scratch stands in for a restart. Its text is read with no waitFor,
		// so it must already be set when setup returns.
		launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		View again = find(launcher.getWorkspace().getCurrentCellLayout(), WeatherClockWidgetView.class);
		assertEquals("London\n14° Light rain", ((TextView) again.findViewById(R.id.view_weather_widget_tv)).getText().toString());
	}

	/**
	 * Pre-order search: returns the view itself when it matches, else the first match among its
	 * descendants, else null. The instanceof check in the loop condition stops the descent at leaf
	 * views.
	 */
	private static View find(View view, Class type) {
		if (type.isInstance(view))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** An upgrade from before 6890 fetches the weather recommendation and keeps it. */
	@Test
	public void upgradeFetchesTheWeatherRecommendation() throws Exception {
		startServer();
		// A stored version_history of 6100 with first_launch false makes this start look like an
		// upgrade rather than a first install.
		context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
				.putString("version_history", "6100").putBoolean("first_launch", false).commit();
		Robolectric.buildActivity(Launcher.class, new Intent()).setup();
		final SharedPreferences prefs = context.getSharedPreferences("weather_recommend", Context.MODE_PRIVATE);
		waitFor(() -> prefs.contains("recommend"));
		assertTrue(prefs.getString("recommend", "").contains("take an umbrella"));
		// The default of true means this fails unless the fetch stored need_refresh as false.
		assertFalse(prefs.getBoolean("need_refresh", true));
	}
}
