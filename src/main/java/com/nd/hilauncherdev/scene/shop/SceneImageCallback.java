package com.nd.hilauncherdev.scene.shop;

import android.graphics.drawable.Drawable;

/**
 * Receives a scene picture that was loaded in the background (on the UI thread).
 */
public interface SceneImageCallback {

    Drawable onImage(Drawable drawable);
}
