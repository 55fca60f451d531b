package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.kitset.util.ActivityStarter;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Opens items by their intent action through the AppLaunchItem registered for it, keeps the
 * recent clicks and counts each item's events.
 */
public class AppCache {

    private static final int MAX_RECORDS = 20;
    private static final AppCache INSTANCE = new AppCache();

    private final HashMap<String, AppLaunchItem> items = new HashMap<String, AppLaunchItem>();
    private final ArrayList<AppClickRecord> records = new ArrayList<AppClickRecord>();

    public static AppCache getInstance() {
        return INSTANCE;
    }

    private static String key(ShortcutInfo info) {
        return info.intent == null ? null : info.intent.getAction();
    }

    public synchronized void register(AppLaunchItem item) {
        items.put(key(item.info), item);
    }

    /** A switch cell was built: opening its item now runs its switch. */
    public void addToggleInfo(ToggleInfo toggle) {
        if (toggle.item != null) {
            register(toggle.item);
        }
    }

    /** Runs the registered item for the action; without one, starts the intent itself. */
    public void startApp(Context context, ShortcutInfo info, int mode) {
        AppLaunchItem item;
        synchronized (this) {
            item = items.get(key(info));
        }
        if (item != null) {
            item.launch(context, mode);
        } else if (info.intent != null) {
            ActivityStarter.startActivity(context, info.intent);
        }
    }

    public synchronized void record(AppClickRecord record) {
        records.add(record);
        if (records.size() > MAX_RECORDS) {
            records.remove(0);
        }
    }

    synchronized List<AppClickRecord> getRecords() {
        return new ArrayList<AppClickRecord>(records);
    }

    /** Counts the event (e.g. 4, opened from the home screen) for the item, in "app_events". */
    public void onAppEvent(Context context, ShortcutInfo info, int event) {
        if (info.intent == null) {
            return;
        }
        String k = info.intent.toUri(0) + "#" + event;
        SharedPreferences sp = context.getSharedPreferences("app_events", Context.MODE_PRIVATE);
        sp.edit().putInt(k, sp.getInt(k, 0) + 1).apply();
    }
}
