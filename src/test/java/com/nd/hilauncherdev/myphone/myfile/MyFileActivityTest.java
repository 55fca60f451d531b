/*
 * Follows the My Files entry through the plugin loader it starts, and checks one row of the photo
 * category list. The first test reads the loader's launch intent, then starts the loader with that
 * same intent and waits for the error toast it shows.
 */
package com.nd.hilauncherdev.myphone.myfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivityBase;
import com.nd.hilauncherdev.dynamic.other.PluginLoaderActivityForShopProcess;
import com.nd.hilauncherdev.myphone.myfile.adapter.CategoryAdapter;
import com.nd.hilauncherdev.myphone.myfile.adapter.CategoryItem;
import com.nd.hilauncherdev.scene.HomeSceneUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyFileActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void myFilesHandsOverToThePluginLoaderWhichReportsAMissingPlugin() throws Exception {
		// The scene id is set before launch so the test can check it is copied into the loader
		// intent as scene_id.
		HomeSceneUtil.getInstance(context).setCurrentSceneId("7");
		MyFileActivity myFile = Robolectric.buildActivity(MyFileActivity.class).setup().get();
		// MyFileActivity finishes at once; the plugin loader it starts is the next started
		// activity.
		assertTrue(myFile.isFinishing());
		Intent loader = shadowOf(myFile).getNextStartedActivity();
		assertEquals(PluginLoaderActivityForShopProcess.class.getName(), loader.getComponent().getClassName());
		assertTrue(loader.getStringExtra(PluginLoaderActivityBase.EXTRA_PLUGIN_PATH)
				.endsWith("/plugins/com.nd.hilauncherdev.myphone.pluginapps.jar"));
		assertEquals("com.nd.hilauncherdev.myphone.pluginapps.MainActivity",
				loader.getStringExtra(PluginLoaderActivityBase.EXTRA_TARGET_CLASS));
		assertEquals("7", loader.getStringExtra("scene_id"));

		// Starting the loader with the exact intent MyFileActivity produced ties the two halves of
		// the flow together.
		PluginLoaderActivityForShopProcess host = Robolectric.buildActivity(PluginLoaderActivityForShopProcess.class, loader)
				.setup().get();
		assertTrue(host.isFinishing());
		// The toast comes later, so this polls up to 250 times, 20 ms of real time each, about 5
		// s, idling the main looper between sleeps.
		for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(context.getString(R.string.dyanmic_plugin_err_activity_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFolderRowShowsNameAndCount() {
		CategoryAdapter adapter = new CategoryAdapter(context);
		adapter.setCategories(Arrays.asList(new CategoryItem("Camera", 12, null)));
		TextView label = (TextView) adapter.getView(0, null, null).findViewById(R.id.myfile_photo_category_text);
		// Name Camera and count 12 become the label Camera(12).
		assertEquals("Camera(12)", label.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
