package com.nd.hilauncherdev.launcher.defaultlayout;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;

import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.ShortcutHelper;
import com.nd.hilauncherdev.theme.resolver.ComponentResolver;

/**
 * App rows of the default layout: itemType 0 on the desktop (container -100).
 */
public class ShortcutIntents {

    /**
     * The launch intent of a "package|class" component (class case ignored), or null when it is
     * not installed.
     */
    public static Intent createIntent(String component) {
        ComponentName cn = ComponentResolver.getInstance().resolve(component);
        return cn == null ? null : AppUtil.getLaunchIntent(cn);
    }

    /**
     * Note the order: row before column.
     */
    public static void insertIntent(SQLiteDatabase db, int row, int column, Intent intent, String title, int screen) {
        ContentValues values = new ContentValues();
        values.put("container", -100);
        values.put("screen", screen);
        ShortcutHelper.putCellInfo(values, column, row, 1, 1);
        values.put("title", title);
        values.put("itemType", 0);
        values.put("intent", intent.toUri(0));
        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
    }

    /**
     * Column before row; the title is the activity's label.
     */
    public static void insertComponent(Context context, SQLiteDatabase db, ComponentName cn, int screen, int column, int row) {
        Intent intent = AppUtil.getLaunchIntent(cn);
        PackageManager pm = context.getPackageManager();
        ResolveInfo ri = pm.resolveActivity(intent, 0);
        insertIntent(db, row, column, intent, ri == null ? "" : ri.loadLabel(pm).toString(), screen);
    }
}
