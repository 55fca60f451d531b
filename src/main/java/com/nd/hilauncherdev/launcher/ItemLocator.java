package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Shows where an app sits: the launcher turns to its screen, dock or folder and marks its icon.
 */
public class ItemLocator {
    public static void locate(Launcher launcher, ShortcutInfo info) {
        if (info.componentName == null) {
            return;
        }
        // Favorites keep each intent as a URI holding "component=<package>/<class>".
        launcher.uiHandler.post(new HighlightItemTask(launcher, "intent LIKE ?",
                new String[]{"%component=" + info.componentName.flattenToShortString() + "%"}, info));
    }
}
