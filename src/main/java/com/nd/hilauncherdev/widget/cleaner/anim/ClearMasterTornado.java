/*
 * Plays the final screen of a clean. A value animator feeds a roll position from 0 to 1 into a
 * full-size result child. After the roll ends, the view waits, then runs the caller's end task on
 * its own message queue.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The full-screen clean animation: the freed memory rolls up digit by digit.
 */
public class ClearMasterTornado extends FrameLayout {

	/**
	 * The roll and the hold together give 2500 ms between play and the end task.
	 */
	private static final long ROLL_MS = 1500;
	private static final long HOLD_MS = 1000;

	private final ClearMasterResult result;

	public ClearMasterTornado(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The result view is built in code and fills this layout, so no layout file has to hold
		// it.
		result = new ClearMasterResult(context);
		addView(result, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setClearMemery(float memery) {
		result.setClearMemery(memery);
	}

	/** Rolls the digits up, holds the result, then runs end. */
	void play(final Runnable end) {
		ValueAnimator roll = ValueAnimator.ofFloat(0f, 1f);
		roll.setDuration(ROLL_MS);
		roll.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame hands the animator's current value on; the result view redraws itself
				// from it.
				result.setInterpolate((Float) animation.getAnimatedValue());
			}
		});
		roll.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// end is posted through this view, so it runs on the UI thread HOLD_MS after the
				// roll stops.
				postDelayed(end, HOLD_MS);
			}
		});
		roll.start();
	}
}
