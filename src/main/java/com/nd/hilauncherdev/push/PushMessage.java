package com.nd.hilauncherdev.push;

/**
 * A notification the launcher posted itself: its kind (0 cleaner, 1 theme, 2 news), what it showed,
 * the launch intent as a URI string and when it was posted.
 */
public class PushMessage {
    public int type;
    public String icon;
    public String title;
    public String text;
    public String intentUri;
    public long timestamp;
    public String extra;
}
