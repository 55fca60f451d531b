package com.nd.hilauncherdev.widget.baidu;

import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

/**
 * At the end of the fade the new hot words are shown and the strip rests at alpha 0.8, also when
 * the fade was cut short before its swap or its last keyframe.
 */
class HotWordsFadeEndListener extends AnimatorListenerAdapter {

    final WidgetHotView hotView;
    private ArrayList results;
    private TextView view;

    HotWordsFadeEndListener(WidgetHotView widgetHotView, ArrayList words, TextView textView) {
        hotView = widgetHotView;
        results = words;
        view = textView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hotView.renderHotWords(results);
        ViewHelper.setAlpha(view, 0.8f);
    }
}
