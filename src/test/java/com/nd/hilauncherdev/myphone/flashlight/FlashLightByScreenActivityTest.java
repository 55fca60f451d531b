/*
 * Checks that the flashlight screen sets its window brightness override to full, 1, after setup,
 * and back to -1, the value that leaves brightness to the user's setting, once paused.
 */
package com.nd.hilauncherdev.myphone.flashlight;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FlashLightByScreenActivityTest {

	@Test
	public void screenIsFullBrightWhileShownAndHandedBackWhenLeft() {
		ActivityController<FlashLightByScreenActivity> controller = Robolectric.buildActivity(FlashLightByScreenActivity.class).setup();
		FlashLightByScreenActivity activity = controller.get();
		assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
		controller.pause();
		assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
	}
}
