/*
 * Draws a 3 x 3 grid of squares centred in the view, with a caption below it. The view animates
 * itself as a Runnable: each run lights the next square, then reposts itself after STEP_MS while
 * the animating flag is set. The start and stop methods switch that flag and the posted callbacks,
 * and stopping also clears the lit square.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading sign: nine squares in a 3 x 3 grid, one of them lit in turn while loading, over a
 * background colour, with a text below.
 */
public class NineGridLoadingView extends View implements Runnable {
	private static final int STEP_MS = 120;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int bgColor = Color.TRANSPARENT;
	private String text = "";
	/**
	 * -1 means no square is lit. run cycles it through 0 to 8.
	 */
	private int lit = -1;
	private boolean animating;

	public NineGridLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setBgColor(int color) {
		bgColor = color;
		invalidate();
	}

	public void setLoadingText(String text) {
		this.text = text;
		invalidate();
	}

	public void startLoadingAnimation() {
		// This guard keeps a second chain of posted runs from starting, which would double the
		// stepping speed.
		if (!animating) {
			animating = true;
			post(this);
		}
	}

	public void stopLoadingAnimation() {
		animating = false;
		removeCallbacks(this);
		lit = -1;
		invalidate();
	}

	@Override
	public void run() {
		if (animating) {
			lit = (lit + 1) % 9;
			invalidate();
			postDelayed(this, STEP_MS);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(bgColor);
		// Each cell is one eighth of the shorter side. For example, a 400 x 800 view gets 50 px
		// cells, so the grid is 150 px wide with its top edge 100 px above the centre.
		float cell = Math.min(getWidth(), getHeight()) / 8f;
		float left = getWidth() / 2f - cell * 1.5f;
		float top = getHeight() / 2f - cell * 2f;
		for (int i = 0; i < 9; i++) {
			paint.setColor(i == lit ? 0xFF42A5F5 : 0xFFB0BEC5);
			float x = left + (i % 3) * cell, y = top + (i / 3) * cell;
			canvas.drawRect(x + 2, y + 2, x + cell - 2, y + cell - 2, paint);
		}
		paint.setColor(Color.GRAY);
		// The text baseline sits one and a half text sizes below the grid's bottom edge.
		canvas.drawText(text, getWidth() / 2f, top + cell * 3 + paint.getTextSize() * 1.5f, paint);
	}
}
