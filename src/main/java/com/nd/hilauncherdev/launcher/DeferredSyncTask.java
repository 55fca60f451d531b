package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.weather.provider.recommend.WeatherRecommendManager;

/**
 * Deferred start-up step: brings the weather recommendation up to date.
 */
class DeferredSyncTask implements Runnable {
    final Launcher launcher;

    DeferredSyncTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        WeatherRecommendManager.getInstance(launcher.getApplicationContext()).refresh();
    }
}
