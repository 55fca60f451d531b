/*
 * A tab's seen flag is kept under its tag in "edit_prompts": the dot is drawn while the flag is
 * false, and the first check sets it to true and redraws, so the dot stays gone afterwards. A tab
 * without a tag never shows the dot.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * A tab that carries a red dot until it has been opened once; its tag names it in the
 * "edit_prompts" preferences.
 */
public class PromptCheckedTextView extends CheckedTextView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PromptCheckedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Opaque red for the dot.
		paint.setColor(0xFFE53935);
	}

	private boolean isPrompting() {
		return getTag() != null && !getContext().getSharedPreferences("edit_prompts", Context.MODE_PRIVATE)
				.getBoolean(getTag().toString(), false);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (checked && isPrompting()) {
			// apply writes to disk later, but the preferences in memory change at once, so the
			// redraw below already sees the flag set.
			getContext().getSharedPreferences("edit_prompts", Context.MODE_PRIVATE).edit()
					.putBoolean(getTag().toString(), true).apply();
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isPrompting()) {
			// Radius 4 dp, with the centre two radii in from the right and top edges: at density 2
			// the radius is 8 pixels and the centre is (width - 16, 16).
			float r = getResources().getDisplayMetrics().density * 4;
			canvas.drawCircle(getWidth() - r * 2, r * 2, r, paint);
		}
	}
}
