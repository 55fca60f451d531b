package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A bubble picture placed at its params' position that bobs up and down once started.
 */
class WobbleBubbleView extends ImageView {

    private final BubbleParams params;
    private ObjectAnimator wobble;

    WobbleBubbleView(Context context, BubbleParams params) {
        super(context);
        this.params = params;
        setImageResource(params.resId);
        setScaleType(ScaleType.FIT_XY);
        setLayoutParams(new ViewGroup.LayoutParams(params.width, params.height));
        setTranslationX(params.x);
        setTranslationY(params.y);
    }

    /**
     * Moves the bubble up by a quarter of its height and back, each way taking duration ms, until
     * the view is detached.
     */
    void startWobble(int duration) {
        wobble = ObjectAnimator.ofFloat(this, "translationY", params.y, params.y - params.height / 4f);
        wobble.setDuration(duration);
        wobble.setRepeatCount(ValueAnimator.INFINITE);
        wobble.setRepeatMode(ValueAnimator.REVERSE);
        wobble.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (wobble != null) {
            wobble.cancel();
        }
    }
}
