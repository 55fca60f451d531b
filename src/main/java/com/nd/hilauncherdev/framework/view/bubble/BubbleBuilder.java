package com.nd.hilauncherdev.framework.view.bubble;

import android.view.View;

/**
 * Builds a bubble over anchor: its text and how long it stays (ms; 0 until the next tap).
 */
public class BubbleBuilder {
    private final View anchor;
    private String text;
    private int duration;

    public BubbleBuilder(View anchor) {
        this.anchor = anchor;
    }

    public BubbleBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public BubbleBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Bubble build() {
        return new Bubble(anchor, text, duration);
    }
}
