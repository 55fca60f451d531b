package com.nd.hilauncherdev.theme.launcher;

/**
 * Base of the classes that handle theme intents.
 */
public class ThemeIntentBase {
}
