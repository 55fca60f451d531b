package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The part of a top menu row that shows theme, wallpaper, game and prompt rows.
 */
public class RecommendRawMaterialView extends RecommendItemView {
	public RecommendRawMaterialView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
