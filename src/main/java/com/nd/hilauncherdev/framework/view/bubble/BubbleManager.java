package com.nd.hilauncherdev.framework.view.bubble;

import android.view.View;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.ShortcutFactory;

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

    /** Shows bubble with the launcher logo over anchor; it goes after its duration, if it has one. */
    public void showBubble(Bubble bubble, View anchor) {
        final LauncherBubbleView view = ShortcutFactory.createBubbleView(bubble.text, R.drawable.logo_mini, anchor);
        view.setTag(anchor);
        if (bubble.duration > 0) {
            view.postDelayed(new Runnable() {
                public void run() {
                    remove(view);
                }
            }, bubble.duration);
        }
    }

    /** Takes away the bubbles shown over anchor. */
    public void removeBubble(View anchor) {
        for (LauncherBubbleView bubble : new ArrayList<LauncherBubbleView>(shown)) {
            if (bubble.getTag() == anchor) {
                remove(bubble);
            }
        }
    }

    private static void remove(View bubble) {
        if (bubble.getParent() instanceof ViewGroup) {
            ((ViewGroup) bubble.getParent()).removeView(bubble);
        }
    }

    public void handleClick(View clicked) {
        for (LauncherBubbleView bubble : new ArrayList<LauncherBubbleView>(shown)) {
            if (bubble.getParent() instanceof ViewGroup) {
                ((ViewGroup) bubble.getParent()).removeView(bubble);
            }
        }
    }
}
