package com.nd.hilauncherdev.settings.assit.movedesk;

import android.graphics.drawable.Drawable;

/**
 * Another launcher whose desktop can be moved here: its name, icon, package and the authority of
 * the provider that holds its desktop items.
 */
public class MoveDeskItem {
    public CharSequence title;
    public Drawable icon;
    public String packageName;
    public String authority;
}
