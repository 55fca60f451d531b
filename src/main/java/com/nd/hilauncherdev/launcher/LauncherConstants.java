package com.nd.hilauncherdev.launcher;

/**
 * Fixed addresses and packages the launcher refers to.
 */
public class LauncherConstants {
    /** The messaging app the message tips open. */
    public static final String MESSAGE_APP_PACKAGE = "com.android.mms";
    /** Where to get more message tips: the messaging app's market page. */
    public static final String MORE_MESSAGE_TIPS_URI = "market://details?id=" + MESSAGE_APP_PACKAGE;
    /** The page a shared screenshot links to. */
    public static final String SHARE_URL = "http://launcher.service.example/";
}
