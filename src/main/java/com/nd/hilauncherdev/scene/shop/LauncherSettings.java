package com.nd.hilauncherdev.scene.shop;

/**
 * Marks a screen that belongs to the launcher's settings.
 */
public interface LauncherSettings {
}
