package com.nd.hilauncherdev.app.icon.extension;

/**
 * The app icons' entry among the icon extensions the launcher registers at start-up.
 */
public class AppIconExtension {
}
