package com.nd.hilauncherdev.launcher.view.icon.ui.extension;

import com.nd.hilauncherdev.launcher.LauncherIconCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the extensions that add to item icons (app and folder marks) and the launcher callback
 * told when icons must be drawn again.
 */
public class IconExtensionManager {
    private static final IconExtensionManager INSTANCE = new IconExtensionManager();
    private final List extensions = new ArrayList();
    private LauncherIconCallback callback;

    public static IconExtensionManager getInstance() {
        return INSTANCE;
    }

    public void addExtension(Object extension) {
        if (!extensions.contains(extension)) {
            extensions.add(extension);
        }
    }

    public void setCallback(LauncherIconCallback callback) {
        this.callback = callback;
    }

    /** Asks the launcher to draw its icons again, e.g. after an extension's marks changed. */
    public void refresh() {
        if (callback != null) {
            callback.onIconsChanged();
        }
    }
}
