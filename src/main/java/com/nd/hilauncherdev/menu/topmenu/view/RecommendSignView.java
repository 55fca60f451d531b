package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The part of a top menu row that shows the daily sign-in row.
 */
public class RecommendSignView extends RecommendItemView {
	public RecommendSignView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
