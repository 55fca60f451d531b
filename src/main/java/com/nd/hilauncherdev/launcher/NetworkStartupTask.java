package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.search.helper.SearchWidgetHandleHelper;
import com.nd.hilauncherdev.weather.provider.recommend.WeatherRecommendManager;

/**
 * Network start-up work, posted while set-up is not done and a network is up: fetches the hot
 * words and the weather recommendation.
 */
class NetworkStartupTask implements Runnable {
    final Launcher launcher;

    NetworkStartupTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        SearchWidgetHandleHelper.getInstance().updateHotKey(launcher, true);
        WeatherRecommendManager.getInstance(launcher.getApplicationContext()).refresh();
    }
}
