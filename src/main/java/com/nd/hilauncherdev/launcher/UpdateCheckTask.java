package com.nd.hilauncherdev.launcher;

import android.os.Looper;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.upgrade.UpdateInfoLoader;

/**
 * Silent update check: the loader asks the update server and keeps the answer, which the home
 * menu shows.
 */
class UpdateCheckTask implements Runnable {
    final Launcher launcher;

    UpdateCheckTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        // Posted on the UI handler; the request itself runs in the background.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadUtils.runInBackground(this);
            return;
        }
        try {
            UpdateInfoLoader.getInstance().check(launcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
