package com.nd.hilauncherdev.myphone.slotmachine;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Both pages are drawn while they slide; at the end the page slid in becomes the current one and
 * the other page is the next to be filled.
 */
class ResultScrollListener extends AnimatorListenerAdapter {
    final SlotResultView resultView;

    ResultScrollListener(SlotResultView resultView) {
        this.resultView = resultView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        resultView.isAdShowing = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SlotResultView v = resultView;
        FrameLayout page = v.currentPage;
        v.currentPage = v.otherPage;
        v.otherPage = page;
        TextView text = v.page1Text;
        v.page1Text = v.otherPageText;
        v.otherPageText = text;
        ImageView image = v.page1AdImage;
        v.page1AdImage = v.adImage;
        v.adImage = image;
        FrameLayout container = v.page1AdContainer;
        v.page1AdContainer = v.adImageContainer;
        v.adImageContainer = container;
        v.scrollOffset = 0;
        v.isAdShowing = false;
        v.invalidate();
    }
}
