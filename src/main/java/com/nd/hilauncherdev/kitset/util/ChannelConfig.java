package com.nd.hilauncherdev.kitset.util;

/**
 * The distribution channel this build was made for: 1 Play Store, 2 and 4 the Chinese stores,
 * 3 organic. This build is the Play Store one.
 */
public class ChannelConfig {

    public static int channelType = 1;

    /** The smart-lock choice belongs to the Chinese channels, like their app recommendations. */
    public static boolean showSmartLockOption() {
        return channelType == 2 || channelType == 4;
    }
}
