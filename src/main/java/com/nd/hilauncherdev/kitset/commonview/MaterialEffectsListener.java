package com.nd.hilauncherdev.kitset.commonview;

/**
 * Told when a view with the material press effect is clicked.
 */
public interface MaterialEffectsListener {

    void onEffectClick();
}
