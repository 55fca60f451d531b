/*
 * Shows the wallpaper-set success toast with the held view's context; setWallpaperAndNotify posts
 * it 1500 ms after applying a wallpaper.
 */
package com.nd.hilauncherdev.menu.topmenu.item;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

class WallpaperSetToastRunnable implements Runnable{
	
	final TopMenuThemeItem owner;
	final View view;
	
	WallpaperSetToastRunnable(TopMenuThemeItem owner,View view){
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void run() {
		ToastUtils.show(view.getContext(), R.string.myphone_wallpaper_set_success);
	}

}
