package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ad or card picture whose height follows its width by a fixed ratio (0.5: half as high as wide).
 */
public class PopularDuADImageView extends ImageView {
	private float heightScale;

	public PopularDuADImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeightCompareWidthScale(float scale) {
		heightScale = scale;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (heightScale > 0) {
			setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * heightScale));
		}
	}
}
