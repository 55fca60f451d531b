/*
 * Draws a thumbnail of one desktop screen. The mask drawable fills the whole view, and the preview
 * view is drawn scaled into the mask's padded inner area over the wallpaper bitmap. For the
 * default screen, a home flag is drawn in the top-right corner. The owner supplies wallpaper,
 * mask, preview and default state through the setters before drawing.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorado.android.launcher91.R;

/**
 * 桌面缩略预览单元
 *
 */
public class MoveDeskItemPreScaleCellView extends View {

	private View preview;
	/** 默认蒙版 */
	private Drawable maskPicture;
	/** 蒙版内边距 */
	private Rect maskPadding;
	private boolean isDefaultScreen = false;
	/** 默认用户屏标志 */
	private Drawable defaultFlag;

	/**
	 * Captured on the first wallpaper draw and reused for all later draws.
	 */
	private Rect clipBounds;
	private Bitmap wallpaper;
	private Rect wallpaperSrcRect;

	public MoveDeskItemPreScaleCellView(Context context) {
		super(context);
		maskPadding = new Rect(0, 0, 0, 0);
	}

	public MoveDeskItemPreScaleCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskPadding = new Rect(0, 0, 0, 0);
	}

	public MoveDeskItemPreScaleCellView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		maskPadding = new Rect(0, 0, 0, 0);
	}

	public void setWallpaper(Bitmap bitmap){
		this.wallpaper = bitmap;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (maskPicture != null) {
			maskPicture.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
			maskPicture.draw(canvas);
		}

		if (preview != null) {
			canvas.save();
			int left = maskPadding.left;
			int right = getMeasuredWidth() - maskPadding.right;
			int top = maskPadding.top;
			int bottom = getMeasuredHeight() - maskPadding.bottom;
			canvas.clipRect(left, top, right, bottom);
			canvas.translate(left, top);
			// Scales the preview's measured size down to the inner area. A 200x300 view with 10px
			// padding on every side gives 180x280, so a 480x800 preview is scaled by 0.375 and
			// 0.35.
			canvas.scale((right - left) * 1.0f / preview.getMeasuredWidth(),
					(bottom - top) * 1.0f / preview.getMeasuredHeight(), 0, 0);
			// The wallpaper is drawn first under the same transform, so the preview's content
			// appears on top of it.
			drawWallpaper(canvas);
			preview.draw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}

		if (isDefaultScreen) {

			if (defaultFlag == null)
				defaultFlag = getResources().getDrawable(
						R.drawable.move_desk_item_pre_scale_home_flag);
			// The flag keeps its intrinsic size and is aligned to the top-right corner.
			int left = getMeasuredWidth() - defaultFlag.getIntrinsicWidth();
			int right = left + defaultFlag.getIntrinsicWidth();
			int top = 0;
			int bottom = top + defaultFlag.getIntrinsicHeight();
			defaultFlag.setBounds(left, top, right, bottom);
			defaultFlag.draw(canvas);
		}

	}

	public void setPreview(View preview) {
		this.preview = preview;
	}

	public void setMaskPicture(Drawable maskPicture) {
		// A null mask is ignored and leaves the previous mask and padding in place; otherwise the
		// drawable's padding becomes the inset for the preview.
		if (maskPicture != null){
			maskPicture.getPadding(maskPadding);
			this.maskPicture = maskPicture;
		}
	}

	public void setIsDefaultScreen(boolean isDefaultScreen) {
		this.isDefaultScreen = isDefaultScreen;
	}

	private void drawWallpaper(Canvas canvas) {

		if (wallpaper != null) {

			// The clip bounds are read in the translated and scaled coordinates, so the wallpaper
			// stretches over the whole inner area.
			if (clipBounds == null) {
				clipBounds = new Rect();
				canvas.getClipBounds(clipBounds);
			}

			if (wallpaperSrcRect == null) {
				wallpaperSrcRect = new Rect(0, 0, wallpaper.getWidth(),
						wallpaper.getHeight());
			}

			canvas.drawBitmap(wallpaper, wallpaperSrcRect, clipBounds, null);

		}

	}

}
