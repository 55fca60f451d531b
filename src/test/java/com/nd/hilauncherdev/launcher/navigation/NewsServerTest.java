package com.nd.hilauncherdev.launcher.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.ConfigPreferences;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.activity.NewsListActivity;
import com.nd.hilauncherdev.launcher.navigation.helper.NewsPool;

import localserver.LocalDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** The news card, the news page and the news list, fed by the local data server. */
@RunWith(RobolectricTestRunner.class)
public class NewsServerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private LocalDataServer server;

	@Before
	public void startServer() throws Exception {
		server = new LocalDataServer(new File("stubs/localserver/data"));
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
		while (NewsPool.get().poll() != null)
			;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Idles the main looper until the list holds count rows, for up to 5 s. */
	private static void waitFor(ListView list, int count) throws Exception {
		for (int i = 0; i < 500 && list.getAdapter().getCount() - list.getFooterViewsCount() < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(30);
		}
	}

	private static String title(ListView list, int row, int titleId) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(titleId)).getText().toString();
	}

	private static Launcher launcher() {
		return Robolectric.buildActivity(Launcher.class, new Intent().putExtra("from", "test")).setup().get();
	}

	/** The navigation card shows the first three news of the server's page. */
	@Test
	public void newsCardShowsThreeNewsFromTheServer() throws Exception {
		View nav = launcher().getNavigationView();
		ListView card = (ListView) nav.findViewById(R.id.newsList);
		waitFor(card, 3);
		assertEquals(3, card.getAdapter().getCount());
		assertEquals("City council approves new harbour bridge", title(card, 0, R.id.newsTitle));
		assertEquals(View.VISIBLE, card.getVisibility());
	}

	/** The news page merges the server's tags into the tag bar and lists the news with their tags. */
	@Test
	public void newsPageShowsTheServersTagsAndNews() throws Exception {
		View nav = launcher().getNavigationView();
		ListView page = (ListView) nav.findViewById(R.id.view_news_list);
		// The tags come by their own request; the news then show.
		for (int i = 0; i < 500 && find(nav, "#Travel") == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(30);
		}
		waitFor(page, 6);
		assertEquals("Local team wins the regional cup final", title(page, 1, R.id.view_news_item_title));
		assertEquals("Sports", title(page, 1, R.id.view_news_item_tag));
		assertTrue(find(nav, "#Travel") != null);
		assertTrue(find(nav, "#Motorsport") == null);
		String selected = ConfigPreferences.getInstance().getSelectedNewsTagAndCate();
		assertTrue(selected, selected.contains("Travel=20"));
	}

	/** The cards' "more" opens the news list, which shows the server's news. */
	@Test
	public void moreNewsOpensTheListOfTheServersNews() throws Exception {
		Launcher launcher = launcher();
		find(launcher.getNavigationView(), context.getString(R.string.launcher_edit_show_more)).performClick();
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.act_news_list_view);
		waitFor(list, 6);
		assertEquals("Rally driver sets a new stage record", title(list, 5, R.id.newsTitleLarge));
		assertEquals(View.GONE, activity.findViewById(R.id.act_news_list_loading_layout).getVisibility());
	}

	/** While the news list's first page loads, its loading view spins instead of saying there is no content. */
	@Test
	public void newsListSpinsWhileItsFirstPageLoads() {
		Activity activity = Robolectric.buildActivity(NewsListActivity.class).create().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.view_list_loading_nine_grid).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.view_loading_static_layout).getVisibility());
	}

	/** When the server gives no first page, the news list's loading view goes instead of spinning on. */
	@Test
	public void failedFirstPageStopsTheLoadingView() throws Exception {
		SharedPreferences urls = context.getSharedPreferences("server_urls", 0);
		urls.edit().putString("news", urls.getString("base", null) + "/no/news").commit();
		Activity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(30);
		}
		assertEquals(View.GONE, activity.findViewById(R.id.act_news_list_loading_layout).getVisibility());
	}

	/** A pull-to-refresh of the news list fetches page 1 again, which replaces the rows. */
	@Test
	public void pullToRefreshReplacesTheNewsList() throws Exception {
		Activity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.act_news_list_view);
		waitFor(list, 6);
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.act_news_list_swipe);
		// The pull's spinner, then its listener (the spinner's animation never ends under Robolectric).
		swipe.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
		for (int i = 0; i < 500 && swipe.isRefreshing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(30);
		}
		assertFalse(swipe.isRefreshing());
		assertEquals(6, list.getAdapter().getCount() - list.getFooterViewsCount());
	}

	/** With no ad served, the navigation card and the news page show the app's default ad card. */
	@Test
	public void adCardsShowTheDefaultAd() throws Exception {
		View nav = launcher().getNavigationView();
		ListView page = (ListView) nav.findViewById(R.id.view_news_list);
		waitFor(page, 6);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TextView cardButton = (TextView) nav.findViewById(R.id.largeGoBtn);
		assertEquals(context.getString(R.string.common_button_download), cardButton.getText().toString());
		View pageAd = page.getAdapter().getView(3, null, page);
		assertEquals(View.VISIBLE, pageAd.findViewById(R.id.largeLayout).getVisibility());
	}
}
