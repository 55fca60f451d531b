package com.nd.hilauncherdev.framework.view.chooser;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * One app in the chooser list: the app, the key the list is ordered and indexed by (its title in
 * lower case) and whether the user ticked it.
 */
public class ChooserItem {
    public ShortcutInfo shortcutInfo;
    public String sortKey = "";
    public boolean selected;
}
