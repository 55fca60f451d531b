package com.nd.hilauncherdev.myphone.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import com.nineoldandroids.animation.ValueAnimator;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest {

	@Before
	public void pauseFrames() {
		// Frames follow the clock instead of pushing it on (the machine's lights blink forever).
		ShadowChoreographer.setPaused(true);
		// The animation library keeps its running animations in statics: drop the previous test's.
		ValueAnimator.clearAllAnimations();
	}

	/** Lets the machine run for some seconds, frame by frame as a device would. */
	private static void play(int seconds) {
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private SlotMachineActivity spinOnce() {
		SlotMachineActivity activity = Robolectric.buildActivity(SlotMachineActivity.class).setup().get();
		activity.findViewById(R.id.slot_rock_bar_globle).performClick();
		return activity;
	}

	@Test
	public void tapOnLeverSpinsChargesTenAndSavesTheScore() {
		SlotMachineActivity activity = spinOnce();
		TextView score = (TextView) activity.findViewById(R.id.slot_score_tv);
		assertEquals("-10", score.getText().toString());
		play(10);

		int saved = SlotPrefs.getScore(activity);
		assertTrue("score " + saved, saved == 90 || saved == 140 || saved == 190);
		assertEquals(String.valueOf(saved), score.getText().toString());
		// The result slid in on the second page.
		TextView tip = (TextView) activity.findViewById(R.id.slot_result_page_2_tv);
		assertTrue(tip.getText().length() > 0);
	}

	@Test
	public void underTenCoinsASpinIsFree() {
		SlotPrefs.saveScore(RuntimeEnvironment.getApplication(), 5);
		SlotMachineActivity activity = spinOnce();
		assertEquals("5", ((TextView) activity.findViewById(R.id.slot_score_tv)).getText().toString());
		play(10);
		int saved = SlotPrefs.getScore(activity);
		assertTrue("score " + saved, saved == 5 || saved == 55 || saved == 105);
	}
}
