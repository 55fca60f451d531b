package com.nd.hilauncherdev.framework.effect;

/**
 * Names of the screen transition effects; SettingsManager stores a name's index.
 */
public class EffectConstants {

    public static final String[] EFFECT_NAMES = {
            "classic", "cube", "turntable", "rotate", "fade", "stack", "wave", "cylinder"
    };

    /** The drawer offers a subset of the screen effects: list position -> index in EFFECT_NAMES. */
    public static final int[] DRAWER_EFFECT_INDEXES = {0, 1, 3, 4, 6};
}
