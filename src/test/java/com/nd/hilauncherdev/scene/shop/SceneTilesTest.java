/*
 * Checks two scene pieces without building an activity: a preview tile bound to a paused online
 * download, and the apply click listener used twice on one installed scene. The second case checks
 * that a repeat apply of the current scene only shows a toast.
 */
package com.nd.hilauncherdev.scene.shop;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.scene.SceneStateEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class SceneTilesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void pausedOnlineSceneShowsItsPercentAndPause() {
		// The tile's views are created and assigned by hand instead of being inflated, so the test
		// can read back what bindScene writes into them.
		TopMenuPreviewItemViewCarrier tile = new TopMenuPreviewItemViewCarrier();
		tile.titleText = new TextView(context);
		tile.sizeText = new TextView(context);
		tile.thumbImage = new ImageView(context);
		tile.statusIcon = new ImageView(context);
		tile.badgeIcon = new ImageView(context);
		tile.progressContainer = new FrameLayout(context);
		tile.progressBar = new PreviewItemProgressBar(context);
		SimpleScene scene = new SimpleScene();
		scene.sceneType = SimpleScene.SceneType.ONLINE;
		scene.name = "Beach";
		scene.downloadStarted = true;
		scene.progress = 37;
		scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.PAUSE;

		tile.bindScene(context, scene);
		assertEquals("Beach", tile.titleText.getText().toString());
		// A started download in PAUSE state at progress 37 shows "37%" followed by the pause
		// string in parentheses, and its progress bar stays visible.
		assertEquals("37%(" + context.getString(R.string.scene_shop_pause) + ")", tile.sizeText.getText().toString());
		assertEquals(View.VISIBLE, tile.progressBar.getVisibility());
	}

	@Test
	public void applyButtonAppliesAnotherSceneButOnlyToastsTheCurrentOne() throws Exception {
		// Writes a minimal scene.json in a folder named by the scene id "5" under the scenes
		// directory, giving the apply listener an installed scene with that id.
		File dir = new File(HomeSceneUtil.getScenesDir() + "5");
		dir.mkdirs();
		FileWriter json = new FileWriter(new File(dir, "scene.json"));
		json.write("{\"name\":\"Beach\"}");
		json.close();
		SimpleScene scene = new SimpleScene();
		scene.sceneId = "5";
		// Every callback does nothing; the test checks the outcome through HomeSceneUtil and the
		// latest toast instead.
		SceneStateListener listener = new SceneStateListener() {
			public void onSceneApplyStart(SimpleScene s) {
			}

			public void onSceneApplySuccess(SimpleScene s) {
			}

			public void onSceneApplyFailed(SimpleScene s, SceneStateEnum state) {
			}
		};
		ApplySceneClickListener apply = new ApplySceneClickListener(SceneOperator.getInstance(), context, scene, listener);

		apply.onClick(null, 0);
		// After the first click, polls up to 250 times, 20 ms apart (about 5 s), until the current
		// scene id becomes "5".
		for (int i = 0; i < 250 && !"5".equals(HomeSceneUtil.getInstance(context).getCurrentSceneId()); i++) {
			Thread.sleep(20);
		}
		assertEquals("5", HomeSceneUtil.getInstance(context).getCurrentSceneId());

		// A second click on the scene that is already current shows the multiple-apply toast
		// instead of applying again. Idling the main looper lets the toast be posted before it is
		// read.
		apply.onClick(null, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(context.getString(R.string.scene_msg_multip_apply), ShadowToast.getTextOfLatestToast());
	}
}
