package com.nd.hilauncherdev.drawer.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.hilauncherdev.app.AppDataLoader;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.drawer.view.DrawerCallback;
import com.nd.hilauncherdev.launcher.LauncherState;

import java.util.List;

/**
 * The drawer's apps, as the user arranged them, and the category the drawer shows.
 */
public class DrawerDataManager {
    private static final DrawerDataManager INSTANCE = new DrawerDataManager();

    public static DrawerDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * True while the drawer shows the category of all apps.
     */
    public boolean isAllAppsCategory() {
        return LauncherState.DEFAULT_CATEGORY.equals(
                LauncherState.getSelectedCategory(LauncherHolder.getApplicationContext()));
    }

    /**
     * Loads the apps off the UI thread, then hands them to callback.setDrawerApps on it.
     */
    public void loadApps(final Context context, final DrawerCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final List apps = AppDataLoader.getInstance().loadApps(context, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.setDrawerApps(apps);
                    }
                });
            }
        }.start();
    }
}
