package com.nd.hilauncherdev.launcher;

/**
 * Notification ids the launcher posts its own push notifications under (0 cleaner, 1 theme,
 * 2 news).
 */
public class NotifyIdProvider {
    public static int[] getNotifyIds() {
        return new int[]{0, 1, 2};
    }
}
