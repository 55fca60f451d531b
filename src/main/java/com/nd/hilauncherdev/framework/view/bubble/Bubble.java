package com.nd.hilauncherdev.framework.view.bubble;

import android.view.View;

/**
 * A hint to show over a view for a while (see BubbleBuilder, BubbleManager.showBubble).
 */
public class Bubble {
    final View anchor;
    final String text;
    final int duration;

    Bubble(View anchor, String text, int duration) {
        this.anchor = anchor;
        this.text = text;
        this.duration = duration;
    }
}
