package com.nd.hilauncherdev.kitset;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the home screens that answer a HOME intent and which of them, if any, is the default.
 * Indexes are positions in that list; -1 means none.
 */
public class DefaultHomeResolver {

    private final Context context;
    private final List<ResolveInfo> homes;
    private final ResolveInfo resolved;

    public DefaultHomeResolver(Context context, Intent homeIntent) {
        this.context = context;
        PackageManager pm = context.getPackageManager();
        homes = pm.queryIntentActivities(homeIntent, 0);
        resolved = pm.resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    private int indexOf(String packageName) {
        for (int i = 0; i < homes.size(); i++) {
            if (homes.get(i).activityInfo.packageName.equals(packageName)) {
                return i;
            }
        }
        return -1;
    }

    /** The default home, or null when the system would ask (no default chosen). */
    public ResolveInfo resolveDefaultHome() {
        if (resolved == null || resolved.activityInfo == null || indexOf(resolved.activityInfo.packageName) < 0) {
            return null;
        }
        return resolved;
    }

    /** The default home other than this app; -1 when there is none or this app is it. */
    public int getDefaultHomeIndex() {
        ResolveInfo def = resolveDefaultHome();
        if (def == null || context.getPackageName().equals(def.activityInfo.packageName)) {
            return -1;
        }
        return indexOf(def.activityInfo.packageName);
    }

    private int systemHomeIndex(int nth) {
        for (int i = 0; i < homes.size(); i++) {
            ApplicationInfo ai = homes.get(i).activityInfo.applicationInfo;
            if (ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && nth-- == 0) {
                return i;
            }
        }
        return -1;
    }

    /** The first home screen that came with the system. */
    public int getSystemHomeIndex() {
        return systemHomeIndex(0);
    }

    public int getSecondSystemHomeIndex() {
        return systemHomeIndex(1);
    }
}
