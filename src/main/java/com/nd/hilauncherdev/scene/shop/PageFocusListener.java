package com.nd.hilauncherdev.scene.shop;

/**
 * Told which page became the current one.
 */
public interface PageFocusListener {
    void onPageSelected(int position);
}
