/*
 * Starts the first page's bubble entrance from ReadMeBubbleManager when the watched view is
 * attached to a window.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.readme.v6readme.view.ReadMeBubbleManager;

/**
 * Plays the first page's entrance once the pager is on screen.
 */
class EffectsCloseListener implements View.OnAttachStateChangeListener {
    final ReadMeWizardAvtivity activity;

    EffectsCloseListener(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReadMeBubbleManager.getInstance().showPage1(activity, (ViewGroup) activity.page1View);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unregisters on the first detach, so a later re-attach of the same view does not replay
        // the entrance.
        v.removeOnAttachStateChangeListener(this);
    }
}
