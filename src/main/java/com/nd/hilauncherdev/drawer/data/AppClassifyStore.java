package com.nd.hilauncherdev.drawer.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.app.AppDataLoader;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <pre>
 * 抽屉分类存储
 * How the user arranged the drawer: the apps it shows, in order ("order"), and the apps taken
 * out of it ("hidden"), one component a line. A backup is BACKUP_DIR/app.zip holding the same two
 * entries.
 * </pre>
 */
public class AppClassifyStore {
    public static final String BACKUP_DIR = LauncherPaths.BASE_DIR + "/backup/";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("drawer_classify", Context.MODE_PRIVATE);
    }

    static String component(Object item) {
        ShortcutInfo info = (ShortcutInfo) item;
        ComponentName cn = info.intent == null ? null : info.intent.getComponent();
        return cn == null ? null : cn.flattenToShortString();
    }

    /** Keeps apps as the drawer's list; every other installed app counts as taken out. */
    public static void saveApps(Context context, List apps) {
        StringBuilder order = new StringBuilder();
        List shown = new ArrayList();
        for (Object o : apps) {
            String c = component(o);
            if (c != null) {
                order.append(c).append('\n');
                shown.add(c);
            }
        }
        StringBuilder hidden = new StringBuilder();
        for (Object o : AppDataLoader.getInstance().loadApps(context, false)) {
            String c = component(o);
            if (c != null && !shown.contains(c)) {
                hidden.append(c).append('\n');
            }
        }
        prefs(context).edit().putString("order", order.toString()).putString("hidden", hidden.toString()).commit();
    }

    /** The saved order, or null when the drawer was never arranged. */
    public static List getOrder(Context context) {
        String order = prefs(context).getString("order", null);
        return order == null ? null : new ArrayList(Arrays.asList(order.split("\n")));
    }

    public static List getHidden(Context context) {
        return Arrays.asList(prefs(context).getString("hidden", "").split("\n"));
    }

    /** Takes the arrangement kept in BACKUP_DIR/app.zip; false when there is none to take. */
    public static boolean restoreBackup(Context context) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(new File(BACKUP_DIR + "app.zip"));
            ZipEntry order = zip.getEntry("order");
            if (order == null) {
                zip.close();
                return false;
            }
            ZipEntry hidden = zip.getEntry("hidden");
            prefs(context).edit().putString("order", read(zip.getInputStream(order)))
                    .putString("hidden", hidden == null ? "" : read(zip.getInputStream(hidden))).commit();
            zip.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (zip != null) {
                try {
                    zip.close();
                } catch (java.io.IOException ignored) {
                }
            }
            return false;
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
