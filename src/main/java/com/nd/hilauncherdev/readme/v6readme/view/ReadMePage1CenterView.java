/*
 * Plays the page 1 center entry with two accelerating ValueAnimators that run from 0 to 1. Both
 * pass this view to their update and end listener classes. The bg animator starts after 120 ms and
 * lasts 320 ms; the pic animator starts after 240 ms and lasts 280 ms. bgView and picView are
 * looked up in onFinishInflate, so inflation must finish before startAnimation or
 * onDetachedFromWindow runs.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;

public class ReadMePage1CenterView extends RelativeLayout {

    private static final int bgDuration = 320;
    private static final int maxOffset = 2560;
    private static final int bgDelay = 120;

    private static final int picDuration = 280;
    private static final int picDelay = 240;

    public ReadMePage1CenterView(Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    View bgView;
    View picView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bgView = findViewById(R.id.readme_page1_center_view_bg);
        picView = findViewById(R.id.readme_page1_center_view_pic);
    }

    /**
     * Both animators start at once, with only their delays offsetting them: bg runs from 120 to
     * 440 ms and pic from 240 to 520 ms, so the two overlap. Calling this again starts a new pair
     * on top of any pair still running.
     */
    public void startAnimation() {
        //bg
        final ValueAnimator bgAnim = ValueAnimator.ofFloat(0, 1);
        bgAnim.setStartDelay(bgDelay);
        bgAnim.setDuration(bgDuration);
        bgAnim.setInterpolator(new AccelerateInterpolator());
        bgAnim.addUpdateListener(new ReadMePage1BgUpdateListener(this));
        bgAnim.addListener(new ReadMePage1BgAnimListener(this));
        bgAnim.start();

        //pic
        final ValueAnimator picAnim = ValueAnimator.ofFloat(0, 1);
        picAnim.setStartDelay(picDelay);
        picAnim.setDuration(picDuration);
        picAnim.setInterpolator(new AccelerateInterpolator());
        picAnim.addUpdateListener(new ReadMePage1PicUpdateListener(this));
        picAnim.addListener(new ReadMePage1PicAnimListener(this));
        picAnim.start();
    }

    /**
     * animate().cancel() stops each child's ViewPropertyAnimator. The ValueAnimators from
     * startAnimation are local variables and are not referenced here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bgView.animate().cancel();
        picView.animate().cancel();
    }

}
