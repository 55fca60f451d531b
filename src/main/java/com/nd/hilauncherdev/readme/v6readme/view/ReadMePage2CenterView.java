/*
 * Plays the page 2 center entry. An accelerating ValueAnimator from 0 to 1 passes this view to its
 * background listener classes, starting after 120 ms and lasting 240 ms. An ObjectAnimator slides
 * picView up to translationY 0 from an offset of readme_page2_center_view_height, starting after
 * 480 ms and lasting 320 ms with deceleration. The child references come from onFinishInflate and
 * must exist before startAnimation.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;

public class ReadMePage2CenterView extends RelativeLayout {

    public ReadMePage2CenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    View bgView;
    View picView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bgView = findViewById(R.id.readme_page2_center_view_bg);
        picView = findViewById(R.id.readme_page2_center_view_pic);
    }

    private static final int picDelay = 480;
    private static final int bgDuration = 240;
    private static final int bgDelay = 120;
    /**
     * Used as the duration of the picture slide, not of the background animation.
     */
    private static final int bgDuration2 = 320;

    /**
     * The background runs from 120 to 360 ms and the picture from 480 to 800 ms, so the slide
     * begins 120 ms after the background ends. Until the delay passes, picView stays at its
     * current translation, not the start offset.
     */
    public void startAnimation() {
        final ValueAnimator bgAnim = ValueAnimator.ofFloat(0, 1);
        bgAnim.setStartDelay(bgDelay);
        bgAnim.setDuration(bgDuration);
        bgAnim.setInterpolator(new AccelerateInterpolator());
        bgAnim.addUpdateListener(new ReadMePage2BgUpdateListener(ReadMePage2CenterView.this));
        bgAnim.addListener(new ReadMePage2BgAnimListener(ReadMePage2CenterView.this));
        bgAnim.start();

        // The pixel size from getDimensionPixelSize is used directly as the starting offset
        // below the final position.
        ObjectAnimator picAnim = ObjectAnimator.ofFloat(picView, "translationY", getResources().getDimensionPixelSize(R.dimen.readme_page2_center_view_height), 0);
        picAnim.setStartDelay(picDelay);
        picAnim.setDuration(bgDuration2);
        picAnim.setInterpolator(new DecelerateInterpolator());
        picAnim.addListener(new ReadMePage2PicAnimListener(ReadMePage2CenterView.this));
        picAnim.start();
    }

    //cancel running view animations
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bgView.animate().cancel();
        picView.animate().cancel();
    }
}
