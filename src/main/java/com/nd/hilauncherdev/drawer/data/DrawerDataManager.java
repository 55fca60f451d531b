package com.nd.hilauncherdev.drawer.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.drawer.view.DrawerCallback;
import com.nd.hilauncherdev.launcher.LauncherState;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The drawer's apps: every launchable activity, sorted by name, and the category the drawer
 * shows.
 */
public class DrawerDataManager implements Comparator<ShortcutInfo> {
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
                final List<ShortcutInfo> apps = queryApps(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.setDrawerApps(apps);
                    }
                });
            }
        }.start();
    }

    List<ShortcutInfo> queryApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ShortcutInfo> apps = new ArrayList<ShortcutInfo>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            ShortcutInfo info = new ShortcutInfo();
            info.itemType = 0;
            info.title = ri.loadLabel(pm);
            info.intent = new Intent(main).setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            apps.add(info);
        }
        Collections.sort(apps, this);
        return apps;
    }

    @Override
    public int compare(ShortcutInfo a, ShortcutInfo b) {
        return String.valueOf(a.title).compareToIgnoreCase(String.valueOf(b.title));
    }
}
