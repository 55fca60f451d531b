package com.nd.hilauncherdev.menu.share.view;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.menu.share.core.ShareMenuConfig;

/**
 * A small picture of one desktop screen over its part of the wallpaper (the whole wallpaper when
 * it does not scroll with the screens). It shows the screen once the launcher has drawn it.
 */
public class LauncherThumbnailView extends View {
	private int position;
	private boolean wallpaperScrolling = true;
	private Bitmap screen;
	private Drawable wallpaper;

	public LauncherThumbnailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setWallpaperScrolling(boolean wallpaperScrolling) {
		this.wallpaperScrolling = wallpaperScrolling;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		if (wallpaper == null) {
			try {
				wallpaper = WallpaperManager.getInstance(getContext()).getDrawable();
			} catch (Exception e) {
				// No wallpaper to read.
			}
		}
		if (wallpaper != null) {
			int count = Math.max(1, ShareMenuConfig.screenCount);
			int total = wallpaperScrolling && count > 1 ? w * 2 : w;
			int left = count > 1 ? -(total - w) * position / (count - 1) : 0;
			wallpaper.setBounds(left, 0, left + total, h);
			wallpaper.draw(canvas);
		}
		if (screen == null) {
			screen = BitmapFactory.decodeFile(ShareMenuConfig.getThumbPath(position));
		}
		if (screen != null) {
			canvas.drawBitmap(screen, null, new Rect(0, 0, w, h), null);
		}
	}
}
