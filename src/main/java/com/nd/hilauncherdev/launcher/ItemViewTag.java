package com.nd.hilauncherdev.launcher;

/**
 * The tag of a view the launcher made for one of its own items, telling its kind.
 */
public class ItemViewTag {
    /** A shortcut to one of the launcher's settings. */
    public static final int TYPE_SETTING = 1;

    public final int type;

    public ItemViewTag(int type) {
        this.type = type;
    }
}
