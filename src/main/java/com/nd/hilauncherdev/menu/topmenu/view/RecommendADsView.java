package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The part of a top menu row that shows a several-picture ad row.
 */
public class RecommendADsView extends RecommendItemView {
	public RecommendADsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
