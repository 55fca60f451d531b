/*
 * Turns the extras of a shortcut-install request into a ShortcutInfo, writes it to the favorites
 * table and puts its view on the workspace screen being shown. It needs the running Launcher from
 * LauncherHolder. Without it, or without an intent and a name in the extras, the request is
 * dropped. exists() queries the favorites content uri to honour duplicate=false.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Parcelable;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

/**
 * Adds the shortcut of an install request to the first free cell of the current screen.
 */
public class InstallShortcutCallback {

    public void install(Context context, Intent data) {
        Launcher launcher = LauncherHolder.getLauncher();
        // Missing extras come back null and end the call below. A missing "duplicate" extra
        // defaults to true, so duplicates are allowed unless the sender asks otherwise.
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        if (launcher == null || launcher.getWorkspace() == null || intent == null || name == null) {
            return;
        }
        // duplicate=false: nothing is added when a row with the same intent exists.
        if (!data.getBooleanExtra("duplicate", true) && exists(context, intent)) {
            return;
        }
        Workspace workspace = launcher.getWorkspace();
        int screen = workspace.getCurrentScreen();
        CellLayout layout = (CellLayout) workspace.getChildAt(screen);
        int[] cell = new int[2];
        // Gives up when the current screen's child is missing or findVacantCell reports no free
        // 1x1 cell; no other screen is tried.
        if (layout == null || !layout.findVacantCell(cell, 1, 1)) {
            return;
        }
        ShortcutInfo info = new ShortcutInfo();
        // Container -100 marks a desktop item, in the numbering LauncherModel reads back.
        info.itemType = 1;
        info.title = name;
        info.intent = intent;
        info.container = -100L;
        info.screen = screen;
        info.cellX = cell[0];
        info.cellY = cell[1];
        // A bitmap icon is kept as a custom icon; otherwise the icon-resource extra is stored,
        // even when it is null.
        Parcelable icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        if (icon instanceof Bitmap) {
            info.iconBitmap = (Bitmap) icon;
            info.customIcon = true;
        } else {
            info.iconResource = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        }
        // Inserting first fills info.id before the view is made. notify=false keeps favorites
        // observers quiet, since the view is added here directly.
        LauncherModel.addItemToDatabase(launcher, info, false);
        workspace.addInScreen(ShortcutFactory.createShortcutView(launcher, info), screen, info.cellX,
                info.cellY, 1, 1, false, false);
    }

    private boolean exists(Context context, Intent intent) {
        // Compares the stored intent column with toUri(0) of the requested intent, so only exact
        // uri matches count as existing.
        Cursor c = context.getContentResolver().query(LauncherUris.getFavoritesUri(), new String[]{"_id"},
                "intent=?", new String[]{intent.toUri(0)}, null);
        if (c == null) {
            return false;
        }
        try {
            return c.getCount() > 0;
        } finally {
            c.close();
        }
    }
}
