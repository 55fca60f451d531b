package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A menu cell (icon over title) that can carry a "new" dot until the user has opened it.
 */
public class PromptItemView extends TextView {
	/** 0: the cell is new to the user and shows the dot; 1: seen. */
	private int promptState = 1;
	private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PromptItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dot.setColor(0xFFE53935);
	}

	public void setPromptState(int state) {
		promptState = state;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (promptState == 0) {
			float r = 4 * getResources().getDisplayMetrics().density;
			canvas.drawCircle(getWidth() - 2 * r, 2 * r, r, dot);
		}
	}
}
