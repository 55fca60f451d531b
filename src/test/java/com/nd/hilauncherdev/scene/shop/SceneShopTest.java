/*
 * Drives the scene shop activities under Robolectric against a LocalDataServer that serves files
 * from stubs/localserver/data. Before each test the server is started and the string its start
 * call returns is saved as the "base" entry of the server_urls preferences, and after each test
 * the server is stopped. The helpers open the shop on its online tab and then a tapped scene's
 * detail, each polling the main looper until loading has settled. The tests then check listing,
 * paging, file URLs, and download, install and apply.
 */
package com.nd.hilauncherdev.scene.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.scene.HomeSceneUtil;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import localserver.LocalDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneShopTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final LocalDataServer server = new LocalDataServer(new File("stubs/localserver/data"));

	@Before
	public void startServer() throws Exception {
		// commit writes synchronously, so the "base" entry is in place before a test builds its
		// first activity.
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 1250 times. Each pass moves the paused main looper on by 20 ms of simulated time
	 * and sleeps 10 ms of real time, so work on other threads can finish, for at most about 25 s
	 * simulated and 12.5 s real. The final assertTrue fails the test if the condition never held.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1250 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

	private SceneShopMainActivity openOnlineTab() throws Exception {
		// The page extra of 1 opens the shop on its online tab. The helper returns only once the
		// online request is READY and no page load is still running.
		final SceneShopMainActivity shop = Robolectric.buildActivity(SceneShopMainActivity.class,
				new Intent().putExtra("com.nd.hilauncherdev.scene.shop.page", 1)).setup().get();
		waitFor(() -> shop.requestState == SceneShopMainActivity.OnlineRequestState.READY && !shop.onlineLoading);
		return shop;
	}

	private SceneShopDetailActivity openDetail(SceneShopMainActivity shop, int position) throws Exception {
		GridView grid = (GridView) shop.findViewById(R.id.scene_shop_online_detail_gridview);
		grid.performItemClick(null, position, position);
		// Robolectric records an activity started for result instead of launching it, so the
		// detail activity is built by hand from the captured intent. It is then polled until its
		// root scroll view is shown.
		final SceneShopDetailActivity detail = Robolectric.buildActivity(SceneShopDetailActivity.class,
				shadowOf(shop).getNextStartedActivityForResult().intent).setup().get();
		waitFor(() -> detail.findViewById(R.id.scene_shop_online_scene_detail_root_scrollview).getVisibility() == View.VISIBLE);
		return detail;
	}

	/** The online tab shows the server's first page of nine scenes; scrolled to its end, it adds the last page. */
	@Test
	public void onlineTabShowsTheFirstPageAndLoadsTheNextAtItsEnd() throws Exception {
		final SceneShopMainActivity shop = openOnlineTab();
		final GridView grid = (GridView) shop.findViewById(R.id.scene_shop_online_detail_gridview);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(9, grid.getAdapter().getCount());
		View tile = grid.getAdapter().getView(0, null, grid);
		assertEquals("Beach Day", ((TextView) tile.findViewById(R.id.scene_preview_name)).getText().toString());

		// Selecting position 8, the last of the nine tiles, and idling lets the grid lay out at
		// its end. The scroll-state callback is then called directly because no real scroll
		// happens. The next page adds one scene, so the count goes from 9 to 10 and onlineLoadDone
		// becomes true.
		grid.setSelection(8);
		shadowOf(Looper.getMainLooper()).idle();
		shop.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> grid.getAdapter().getCount() == 10 && !shop.onlineLoading);
		assertEquals("Starry Sky", ((SimpleScene) grid.getAdapter().getItem(9)).name);
		assertTrue(shop.onlineLoadDone);
	}

	/** Tapping an online scene opens its detail page with the server's title, description and previews. */
	@Test
	public void tappedSceneShowsItsDetails() throws Exception {
		SceneShopDetailActivity detail = openDetail(openOnlineTab(), 0);
		assertEquals("Beach Day", ((TextView) detail.findViewById(R.id.scene_shop_online_scene_detail_top_title)).getText().toString());
		assertEquals("Warm sand and blue water behind your icons, with a driftwood dock.",
				((TextView) detail.findViewById(R.id.scene_shop_online_scene_detail_text_describe_content)).getText().toString());
		assertEquals(2, ((Gallery) detail.findViewById(R.id.scene_shop_online_scene_detail_gallery)).getAdapter().getCount());
	}

	/** With the scene_files setting naming the file server, each scene's file keeps its own path there. */
	@Test
	public void sceneFilesSettingKeepsEachFilesPath() throws Exception {
		// Pointing scene_files at the same server as base makes the expected download URL that
		// base plus the file's own path, for example base + "/scene/files/beach-day.zip" for the
		// first tile.
		String files = context.getSharedPreferences("server_urls", 0).getString("base", null);
		context.getSharedPreferences("server_urls", 0).edit().putString("scene_files", files).commit();
		GridView grid = (GridView) openOnlineTab().findViewById(R.id.scene_shop_online_detail_gridview);
		assertEquals(files + "/scene/files/beach-day.zip", ((SimpleScene) grid.getAdapter().getItem(0)).downloadUrl);
	}

	/** Download fetches the scene file and installs it: the shop lists it locally and the detail page's Apply puts it on the home screen. */
	@Test
	public void downloadedSceneInstallsAndApplies() throws Exception {
		// External storage is reported as mounted before the shop opens, so code that checks the
		// storage state sees it as available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SceneShopMainActivity shop = openOnlineTab();
		final SceneShopDetailActivity detail = openDetail(shop, 1);
		String sceneId = detail.currentScene.sceneId;
		detail.findViewById(R.id.scene_shop_online_scene_detail_btn_download_start).performClick();
		// The download click only records a service start. The test builds SceneDownloadService
		// from that intent and runs one start command itself, with flags 0 and start id 1.
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(SceneDownloadService.class, download).create().startCommand(0, 1);
		waitFor(() -> detail.findViewById(R.id.scene_shop_online_scene_detail_layout_download_completed).getVisibility() == View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idle();
		GridView local = (GridView) shop.findViewById(R.id.scene_shop_local_detail_gridview);
		// The scene taken from online position 1 shows up at position 1 of the local grid once the
		// download has completed.
		assertEquals("Autumn Forest", ((SimpleScene) local.getAdapter().getItem(1)).name);

		detail.findViewById(R.id.scene_shop_online_scene_detail_btn_apply).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sceneId, HomeSceneUtil.getInstance(context).getCurrentSceneId());
	}
}
