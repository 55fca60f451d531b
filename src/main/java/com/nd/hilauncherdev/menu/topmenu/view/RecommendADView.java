package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The part of a top menu row that shows a single-picture ad row.
 */
public class RecommendADView extends RecommendItemView {
	public RecommendADView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
