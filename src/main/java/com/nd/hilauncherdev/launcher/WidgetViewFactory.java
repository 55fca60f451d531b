package com.nd.hilauncherdev.launcher;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

/**
 * Views of system app widgets, and what happens to an app dropped from the drawer.
 */
public class WidgetViewFactory {

    /** The host view of the info's app widget, or null when the widget is no longer there. */
    public static View createView(Launcher launcher, LauncherWidgetInfo info) {
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(launcher).getAppWidgetInfo(info.appWidgetId);
        if (provider == null) {
            return null;
        }
        AppWidgetHostView view = launcher.getAppWidgetHost().createView(launcher, info.appWidgetId, provider);
        info.hostView = view;
        return view;
    }

    /**
     * An app dropped on the delete zone: once the drop is over, asks the system to uninstall it.
     * System apps can't be, so nothing happens for them.
     */
    public static void handleDrop(PackageManager pm, String packageName, BaseLauncher launcher, Handler handler) {
        try {
            if ((pm.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        final BaseLauncher l = launcher;
        final Intent uninstall = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        handler.post(new Runnable() {
            public void run() {
                l.startActivity(uninstall);
            }
        });
    }

    /**
     * An app dropped on the desktop: its shortcut goes to the first free cell of the screen in
     * view, and into the database.
     */
    public static void handleDrop(PackageManager pm, String packageName, Workspace workspace, BaseLauncher launcher) {
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        CellLayout screen = workspace.getCurrentCellLayout();
        int[] cell = new int[2];
        if (intent == null || screen == null || !screen.findVacantCell(cell, 1, 1)) {
            return;
        }
        ShortcutInfo info = new ShortcutInfo();
        info.intent = intent;
        try {
            info.title = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            info.title = packageName;
        }
        info.container = -100;
        info.screen = workspace.getCurrentScreen();
        info.cellX = cell[0];
        info.cellY = cell[1];
        LauncherModel.addItemToDatabase(launcher, info, false);
        workspace.addInScreen(ShortcutFactory.createShortcutView(launcher, info), info.screen, info.cellX, info.cellY, 1, 1);
    }
}
