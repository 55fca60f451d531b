package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The part of a top menu row that shows news, upgrade and link rows.
 */
public class RecommendNewsView extends RecommendItemView {
	public RecommendNewsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
