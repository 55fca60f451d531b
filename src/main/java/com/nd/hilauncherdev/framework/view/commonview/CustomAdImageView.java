package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hilauncherdev.framework.view.PopularDuADImageView;

/**
 * The slot machine's name for the ad picture whose height follows its width
 * (setHeightCompareWidthScale).
 */
public class CustomAdImageView extends PopularDuADImageView {

    public CustomAdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
