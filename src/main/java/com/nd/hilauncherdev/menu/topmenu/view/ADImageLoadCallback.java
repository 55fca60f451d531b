package com.nd.hilauncherdev.menu.topmenu.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.search.engine.SearchCacheManager;

/**
 * The ad row's large picture arrived: shown, fading in (the loading picture stays until then).
 */
class ADImageLoadCallback implements SearchCacheManager.LoadCallBack {
	final ListViewADView view;
	final ImageView image;

	ADImageLoadCallback(ListViewADView view, ImageView image, Drawable loading) {
		this.view = view;
		this.image = image;
		image.setBackgroundDrawable(loading);
	}

	@Override
	public void onLoad(Drawable drawable, String url) {
		image.setBackgroundDrawable(drawable);
		view.fadeAlpha(image, 800, 0.4f);
	}
}
