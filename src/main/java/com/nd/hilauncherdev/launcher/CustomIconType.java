package com.nd.hilauncherdev.launcher;

/**
 * Icon types of desktop items drawn by the launcher itself (stored in the iconType column).
 */
public class CustomIconType {
    public static final int TYPE_1001 = 1001;
    public static final int TYPE_1003 = 1003;
    public static final int TYPE_1004 = 1004;
}
