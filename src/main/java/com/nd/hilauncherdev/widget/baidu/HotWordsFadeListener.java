package com.nd.hilauncherdev.widget.baidu;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Swaps in the new hot words once the fade-out reaches alpha 0 (the middle keyframe).
 */
class HotWordsFadeListener implements ValueAnimator.AnimatorUpdateListener {

    final WidgetHotView hotView;
    private ArrayList results;
    private boolean swapped;

    HotWordsFadeListener(WidgetHotView view, ArrayList words) {
        hotView = view;
        results = words;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!swapped && animation.getAnimatedFraction() >= 0.5f) {
            swapped = true;
            hotView.renderHotWords(results);
        }
    }
}
