/*
 * Drives the wallpaper swap through its broadcast under Robolectric, with a LocalDataServer whose
 * address is stored as the app's server base. Each test sets the external storage state and then
 * calls requestSwap. requestSwap sends ACTION_SWAP_WALLPAPER to the app's own package and waits
 * for the app to broadcast ACTION_STOP_FLASH_SWAP_WALLPAPER. That reply's EXTRA_PATH names the
 * applied picture, or is absent when storage is missing. The offline test clears the active
 * network, so the swap takes a picture already saved in the wallpaper folder.
 */
package com.nd.hilauncherdev.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.dorado.android.launcher91.R;

import com.nd.hilauncherdev.kitset.util.WallpaperUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

import localserver.LocalDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwapWallpaperTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final LocalDataServer server = new LocalDataServer(new File("stubs/localserver/data"));

	@Before
	public void setUp() throws Exception {
		context.getSharedPreferences("server_urls", 0).edit().putString("base", server.start(0)).commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Writes a 4x4 PNG into the wallpaper directory and creates that directory first if needed;
	 * only the file name and a decodable image matter to the tests.
	 */
	private void savePicture(String name) throws Exception {
		File file = new File(WallpaperUtils.getWallpaperDirPath(), name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	private Intent requestSwap() throws Exception {
		// The manager drops a request that follows another within a second.
		Thread.sleep(1100);
		// setPackage keeps the broadcast to the app's own receivers.
		context.sendBroadcast(new Intent(SwapWallpaperReceiver.ACTION_SWAP_WALLPAPER).setPackage(context.getPackageName()));
		Intent stop = null;
		// Polls up to 500 times with 20 ms real sleeps, about 10 s in all, and stops once a stop
		// broadcast is seen. getBroadcastIntents lists every broadcast sent so far, so the last
		// matching one is kept. The method returns null if none arrives.
		for (int i = 0; i < 500 && stop == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
			for (Intent intent : sent) {
				if (HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER.equals(intent.getAction())) {
					stop = intent;
				}
			}
		}
		return stop;
	}

	@Test
	public void offlineSwapTakesTheNextLocalWallpaperAndStopsTheFlashing() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		savePicture("a.png");
		savePicture("b.png");
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		Intent stop = requestSwap();
		assertTrue(stop.getStringExtra(SwapWallpaperManager.EXTRA_PATH).endsWith("/Wallpaper/a.png"));
		// The manager must also remember the applied path in currentPath.
		assertEquals(stop.getStringExtra(SwapWallpaperManager.EXTRA_PATH), SwapWallpaperManager.getInstance().currentPath);
	}

	@Test
	public void onlineSwapAppliesThePictureTheWallpaperServerNames() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent stop = requestSwap();
		assertTrue(stop.getStringExtra(SwapWallpaperManager.EXTRA_PATH).endsWith("/Wallpaper/meadow.jpg"));
		// The test pictures are 4 px wide, so a 90 px wide system wallpaper shows the applied
		// bitmap came from the server's picture.
		assertEquals(90, shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}

	@Test
	public void withoutStorageTheUserIsToldAndTheFlashingStops() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Without storage the stop broadcast still arrives, but it carries no path.
		assertNull(requestSwap().getStringExtra(SwapWallpaperManager.EXTRA_PATH));
		assertEquals(context.getString(R.string.swap_wallpaper_fail_no_sdcard), ShadowToast.getTextOfLatestToast());
	}
}
