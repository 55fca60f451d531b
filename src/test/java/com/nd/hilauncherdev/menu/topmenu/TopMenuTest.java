/*
 * Runs the launcher's top menu against a local data server that serves files from
 * stubs/localserver/data. The server's URL is stored in the server_urls preferences before the
 * launcher is built, so the launcher loads from it. One test waits for the top_menu preferences to
 * hold card, notice and tools, then opens the menu and checks its prompt text and list rows. The
 * other waits for news rows to arrive and opens one. Each test gets a new server object, stopped
 * after it.
 */
package com.nd.hilauncherdev.menu.topmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.menu.topmenu.view.TopmenuNewsActivity;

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
public class TopMenuTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final LocalDataServer server = new LocalDataServer(new File("stubs/localserver/data"));

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Returns the last child ViewGroup of launcherLayout whose first child is a ListView, or null
	 * when there is none.
	 */
	private static ListView list(Launcher launcher) {
		ListView list = null;
		for (int i = 0; i < launcher.launcherLayout.getChildCount(); i++)
			if (launcher.launcherLayout.getChildAt(i) instanceof ViewGroup
					&& ((ViewGroup) launcher.launcherLayout.getChildAt(i)).getChildAt(0) instanceof ListView)
				list = (ListView) ((ViewGroup) launcher.launcherLayout.getChildAt(i)).getChildAt(0);
		return list;
	}

	/**
	 * The launcher's start loads the top menu from its server; pulled open it shows the notices
	 * and tools, the cards and the fixed prompts; a link card opens its page.
	 */
	@Test
	public void topMenuShowsTheServersItemsAndOpensALink() throws Exception {
		// The URL that start(0) returns is stored as the base before the launcher is built, so its
		// start-up load goes to the local server.
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
		Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		SharedPreferences kept = context.getSharedPreferences("top_menu", Context.MODE_PRIVATE);
		// Polls up to 1000 times, idling 20 ms of looper time and sleeping 10 ms of real time,
		// until all three keys are stored.
		for (int i = 0; i < 1000 && !(kept.contains("card") && kept.contains("notice") && kept.contains("tools")); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		launcher.showTopMenu();
		// Notices and tools appear in one string, one per line, in this order.
		assertEquals("New spring themes are out\nTap here to clean up your phone\nFlashlight\nMemory cleaner",
				((TextView) launcher.findViewById(R.id.launcher_meun_drawstring)).getText().toString());
		ListView list = list(launcher);
		// Four rows: the link card at 0, the theme at 1, and at 3 a fixed prompt that opens the
		// shop.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Ocean Blue theme", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.view_list_theme_title)).getText().toString());
		View card = list.getAdapter().getView(0, null, list);
		assertEquals("Five wallpapers for spring", ((TextView) card.findViewById(R.id.view_list_news_title)).getText().toString());
		card.findViewById(R.id.view_topmenu_list_news).performClick();
		Intent link = shadowOf(launcher).getNextStartedActivity();
		Activity page = Robolectric.buildActivity(TopmenuNewsActivity.class, link).setup().get();
		// The card's link must reach the news page's WebView as its loaded URL.
		assertEquals("http://topmenu.service.example/pages/spring.html",
				shadowOf((WebView) page.findViewById(R.id.activity_topmenu_list_news_webview)).getLastLoadedUrl());

		list.getAdapter().getView(3, null, list).findViewById(R.id.view_topmenu_raw).performClick();
		Intent shop = shadowOf(launcher).getNextStartedActivity();
		assertEquals(ThemeShopMainActivity.class.getName(), shop.getComponent().getClassName());
		// The prompt opens the shop on its wallpaper tab.
		assertEquals("wallpaper", shop.getStringExtra("tab"));
	}

	/** The opened top menu lists the news the news client fetches, after the prompts; a tap opens the article. */
	@Test
	public void topMenuListsTheNewsAndOpensOne() throws Exception {
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
		Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
		launcher.showTopMenu();
		ListView list = list(launcher);
		// News arrives after the menu opens, so the list is polled until it holds at least eight
		// rows.
		for (int i = 0; i < 1000 && list.getAdapter().getCount() < 8; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		// The row six from the end must be the harbour-bridge story, and tapping it opens the
		// article's URL.
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 6, null, list);
		assertEquals("City council approves new harbour bridge", ((TextView) row.findViewById(R.id.view_list_small_news_title)).getText().toString());
		row.findViewById(R.id.view_topmenu_list_news).performClick();
		assertEquals("http://news.service.example/news/articles/harbour-bridge.html", shadowOf(launcher).getNextStartedActivity().getDataString());
	}
}
