/*
 * Builds the first readme page from a layout holding three background images and a tree image. It
 * starts endless rotations on the backgrounds and schedules the tree's frame animation. Both
 * constructors run initViews before startAnimations, because the animations need the image views
 * found there.
 */
package com.nd.hilauncherdev.readme;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;

public class NewUserViewFirst extends LinearLayout {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 顺时针旋转背景 快
     */
    private ImageView clockwiseFastBg;

    /**
     * 顺时针旋转背景 慢
     */
    private ImageView clockwiseSlowBg;

    /**
     * 逆时针旋转背景
     */
    private ImageView anticlockwiseBg;

    /**
     * 树
     */
    private ImageView treeView;

    public NewUserViewFirst(Context context) {
        super(context);
        initViews(context);
        startAnimations();
    }

    public NewUserViewFirst(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        startAnimations();
    }

    private void initViews(Context context) {
        // Stored before inflating, because inflateLayout builds its LayoutInflater from this
        // field.
        this.context = context;
        inflateLayout(R.layout.readme_readme_page_single);
        clockwiseFastBg = (ImageView) findViewById(R.id.clockwise_bg_fast);
        clockwiseSlowBg = (ImageView) findViewById(R.id.clockwise_bg_slow);
        anticlockwiseBg = (ImageView) findViewById(R.id.anticlockwise_bg);
        treeView = (ImageView) findViewById(R.id.tree);
    }

    /**
     * 加载布局
     *
     * @param layoutId
     */
    public void inflateLayout(int layoutId) {
        // Passing this view as the root attaches the inflated children directly under this
        // LinearLayout, so findViewById on this view finds them.
        LayoutInflater.from(context).inflate(layoutId, this);
    }

    private void startAnimations() {
        treeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Requires the tree image's background to be an AnimationDrawable; any other drawable type
        // makes this cast throw ClassCastException.
        treeAnimation = (AnimationDrawable) treeView.getBackground();
        // The runnable gets this view, whose treeAnimation was just set. Posting it defers the
        // start to a later pass of the view's message queue instead of running it inside the
        // constructor.
        treeView.post(new AnimationStartRunnable(this));
        // Each background turns three full circles per cycle. 1080 degrees over 3000 ms is 360
        // degrees a second here, 270 on the slow image and 216 counterclockwise on the third.
        clockwiseFastBg.startAnimation(createRotateAnimation(360 * 3, 3000));
        clockwiseSlowBg.startAnimation(createRotateAnimation(360 * 3, 4000));
        anticlockwiseBg.startAnimation(createRotateAnimation(-360 * 3, 5000));
    }

    private Animation createRotateAnimation(float to, int duration) {
        // Pivots at half the view's own width and height, so the image spins about its centre.
        Animation animation = new RotateAnimation(0, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(duration);
        // A count of -1 equals Animation.INFINITE; the linear interpolator keeps the speed
        // constant across each cycle boundary.
        animation.setRepeatCount(-1);
        return animation;
    }

    /**
     * Null until startAnimations reads it from the tree image's background.
     */
    AnimationDrawable treeAnimation;
}
