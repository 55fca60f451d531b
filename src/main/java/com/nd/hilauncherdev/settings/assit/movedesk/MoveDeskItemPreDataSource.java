/*
 * Finds the launchers to import from. Each activity answering the home intent is checked; this app
 * and those the subclass's accept rejects are skipped, and a remaining one becomes a MoveDeskItem
 * only if its package declares a provider whose authority ends in ".settings". The item keeps that
 * authority so its desktop rows can later be read from it.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchers whose desktops can be moved: the other home apps that hold their desktop
 * items in a "&lt;authority&gt;.settings" provider, as launchers do. Subclasses choose which of them
 * to offer.
 */
abstract class MoveDeskItemPreDataSource {
    final Context context;

    MoveDeskItemPreDataSource(Context context) {
        this.context = context;
    }

    abstract boolean accept(ApplicationInfo app);

    List loadItems() {
        List items = new ArrayList();
        PackageManager pm = context.getPackageManager();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo ri : pm.queryIntentActivities(home, 0)) {
            String pkg = ri.activityInfo.packageName;
            // Skipping this app's own package keeps the launcher that receives the import out of
            // the list.
            if (pkg.equals(context.getPackageName()) || !accept(ri.activityInfo.applicationInfo)) {
                continue;
            }
            try {
                PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PROVIDERS);
                // A package that declares no providers gives null here, handled as an empty array.
                for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                    if (provider.authority != null && provider.authority.endsWith(".settings")) {
                        MoveDeskItem item = new MoveDeskItem();
                        item.title = ri.loadLabel(pm);
                        item.icon = ri.loadIcon(pm);
                        item.packageName = pkg;
                        item.authority = provider.authority;
                        items.add(item);
                        // Only the first matching provider is used, so each home activity yields
                        // at most one item.
                        break;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled meanwhile
            }
        }
        return items;
    }
}
