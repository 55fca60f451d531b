package com.nd.hilauncherdev.framework.view.bubble;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The bubbles on screen. They are short hints: the next tap on the launcher closes them.
 */
public class BubbleManager {

    private static final BubbleManager INSTANCE = new BubbleManager();

    private final List<LauncherBubbleView> shown = new ArrayList<LauncherBubbleView>();

    public static BubbleManager getInstance() {
        return INSTANCE;
    }

    void onShown(LauncherBubbleView bubble) {
        shown.add(bubble);
    }

    void onGone(LauncherBubbleView bubble) {
        shown.remove(bubble);
    }

    public void handleClick(View clicked) {
        for (LauncherBubbleView bubble : new ArrayList<LauncherBubbleView>(shown)) {
            if (bubble.getParent() instanceof ViewGroup) {
                ((ViewGroup) bubble.getParent()).removeView(bubble);
            }
        }
    }
}
