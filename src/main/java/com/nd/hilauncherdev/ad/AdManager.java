package com.nd.hilauncherdev.ad;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Follows the launcher's life for the ads shown over it: ads may only be attached while the
 * launcher that created them is alive.
 */
public class AdManager {

    private static AdManager instance;

    private Launcher launcher;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void onLauncherCreate(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onLauncherResume(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onLauncherDestroy(Launcher launcher) {
        if (this.launcher == launcher) {
            this.launcher = null;
        }
    }

    public void release() {
        launcher = null;
        synchronized (AdManager.class) {
            instance = null;
        }
    }
}
