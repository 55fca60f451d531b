package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * What the launcher must do after changes made from other screens.
 */
public class LauncherUtil {

    /** Another launcher's desktop was moved in: the launcher rebuilds its screens when it shows again. */
    public static void onMoveDeskSuccess(Context context) {
        Launcher launcher = LauncherHolder.getLauncher();
        if (launcher != null) {
            launcher.setWorkspaceReloadNeeded(true);
        }
    }
}
