package com.nd.hilauncherdev.datamodel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

import java.util.HashMap;

/**
 * App icons by component, loaded from the package manager once and kept until cleared.
 */
public class IconCache {
    final Context context;
    private final HashMap<ComponentName, Bitmap> icons = new HashMap<ComponentName, Bitmap>();

    public IconCache(Context context) {
        this.context = context;
    }

    /**
     * The icon of the activity the intent starts, or null when nothing resolves.
     */
    public synchronized Bitmap getIcon(Intent intent) {
        ResolveInfo ri = context.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || ri.activityInfo == null) {
            return null;
        }
        ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        Bitmap icon = icons.get(cn);
        if (icon == null) {
            icon = BitmapUtils.drawableToBitmap(ri.loadIcon(context.getPackageManager()));
            icons.put(cn, icon);
        }
        return icon;
    }

    /**
     * Drops every icon, so the next request loads it again (after an icon size or mask change).
     */
    public synchronized void clearCache() {
        icons.clear();
    }
}
