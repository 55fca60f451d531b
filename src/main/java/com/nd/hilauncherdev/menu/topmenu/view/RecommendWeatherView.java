package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The part of a top menu row that shows the weather row.
 */
public class RecommendWeatherView extends RecommendItemView {
	public RecommendWeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
