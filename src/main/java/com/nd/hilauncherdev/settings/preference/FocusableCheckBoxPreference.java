/*
 * Check box preference that paints its row with one of two background drawables, chosen by a
 * highlight flag each time the row is bound.
 */
package com.nd.hilauncherdev.settings.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;

import com.dorado.android.launcher91.R;

public class FocusableCheckBoxPreference extends CheckBoxPreference {

	/**
	 * Read only in onBindView, so highlight and unhighlight change nothing on screen until the row
	 * view is bound again.
	 */
	private boolean highlighted = false;

	public FocusableCheckBoxPreference(Context context) {
		super(context);
	}

	public FocusableCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusableCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		if (highlighted)
			view.setBackgroundResource(R.drawable.myphone_tv_press_blue);
		else
			view.setBackgroundResource(R.drawable.myphone_click_item_blue);
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void highlight() {
		highlighted = true;
	}

	public void unhighlight() {
		highlighted = false;
	}

}
