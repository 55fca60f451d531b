/*
 * Holds the launcher's internal state in the "app_settings" SharedPreferences file as one shared
 * instance. The constructor appends the running version code to a comma-separated history and
 * flags an upgrade when it differs from the last entry. Each setter commits at once. The
 * foreground and created flags live only in memory.
 */
package com.nd.hilauncherdev.kitset.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.settings.SettingsManager;

import java.util.ArrayList;

/**
 * The launcher's own state (not user settings): version history, start-up flags, counters and
 * times, kept in the preferences file "app_settings".
 */
public class AppSettings {
    /**
     * Rebuilt by getInstance whenever the application context changes, and each rebuild reruns the
     * version check.
     */
    private static AppSettings instance;

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * These two flags are not written to prefs, so a new instance starts with both false.
     */
    private boolean launcherForeground;
    private boolean launcherCreated;

    /**
     * Records the running version: the first run starts the history, a new version code after
     * earlier ones marks an upgrade and keeps the version it came from.
     */
    private AppSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // getCurrentVersionCode reads through context, and getVersionHistory reads through prefs,
        // so both fields must be set before these two calls.
        int current = getCurrentVersionCode();
        ArrayList<Integer> history = getVersionHistory();
        if (history.isEmpty()) {
            // On the first run the history holds only the current code, and no upgrade is flagged.
            prefs.edit().putString("version_history", String.valueOf(current)).commit();
        } else {
            int last = history.get(history.size() - 1);
            if (last != current) {
                // Example: a history of "5,7" with current code 9 becomes "5,7,9", with previous 7
                // and upgrade_pending true. A lower code also counts, since only inequality is
                // checked.
                prefs.edit().putString("version_history", prefs.getString("version_history", "") + "," + current)
                        .putInt("previous_version_code", last)
                        .putBoolean("upgrade_pending", true).commit();
            }
        }
    }

    public static synchronized AppSettings getInstance() {
        Context ctx = LauncherHolder.getApplicationContext();
        // Contexts are compared by reference. Any other context object triggers a fresh instance
        // and a fresh version check.
        if (instance == null || instance.context != ctx) {
            instance = new AppSettings(ctx);
        }
        return instance;
    }

    private void putBool(String key, boolean value) {
        // commit writes synchronously on the calling thread. Its boolean result is ignored here
        // and in the other setters.
        prefs.edit().putBoolean(key, value).commit();
    }

    private void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    // ---- versions ----

    public int getCurrentVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is also what gets added to the history when the package cannot be found.
            return 0;
        }
    }

    /**
     * Version this install ran before the current upgrade, or -1 when there was none.
     */
    public int getPreviousVersionCode() {
        return prefs.getInt("previous_version_code", -1);
    }

    /**
     * Every version code this install has run, oldest first.
     */
    public ArrayList<Integer> getVersionHistory() {
        ArrayList<Integer> list = new ArrayList<Integer>();
        // An empty stored string splits to one empty piece, which the length check skips, giving
        // an empty list. A non-numeric piece would throw NumberFormatException.
        for (String s : prefs.getString("version_history", "").split(",")) {
            if (s.length() > 0) {
                list.add(Integer.valueOf(s));
            }
        }
        return list;
    }

    // ---- start-up state ----

    public boolean isFirstLaunch() {
        // Stays true until setFirstLaunch(false) is committed.
        return prefs.getBoolean("first_launch", true);
    }

    public void setFirstLaunch(boolean value) {
        putBool("first_launch", value);
    }

    public boolean isUpgradePending() {
        return prefs.getBoolean("upgrade_pending", false);
    }

    public void setUpgradePending(boolean value) {
        putBool("upgrade_pending", value);
    }

    public boolean isStartupCompleted() {
        return prefs.getBoolean("startup_completed", false);
    }

    public void setStartupCompleted(boolean value) {
        putBool("startup_completed", value);
    }

    public void setLauncherCreated(boolean created) {
        launcherCreated = created;
    }

    public void setLauncherForeground(boolean foreground) {
        launcherForeground = foreground;
    }

    public boolean isDrawerCategoryInitialized() {
        return prefs.getBoolean("drawer_category_initialized", false);
    }

    public void setDrawerCategoryInitialized(boolean value) {
        putBool("drawer_category_initialized", value);
    }

    public void setServiceEntryEnabled(boolean value) {
        putBool("service_entry_enabled", value);
    }

    /**
     * Time of the last check for other launcher instances.
     */
    public long getLastDuplicateCheckTime() {
        return prefs.getLong("last_duplicate_check_time", 0);
    }

    // ---- screens ----

    /**
     * Index of the last desktop screen the default layout fills.
     */
    public int getLastScreen() {
        // Defaults to screen index 4 when nothing is stored.
        return prefs.getInt("last_screen", 4);
    }

    public int getDefaultScreen() {
        // Not stored in this file. It is read from SettingsManager on every call.
        return SettingsManager.getInstance().getDefaultScreenIndex();
    }

    // ---- search ----

    public boolean isSearchBarEnabled() {
        return prefs.getBoolean("search_bar_enabled", true);
    }

    public boolean isSearchBarChecked() {
        return prefs.getBoolean("search_bar_checked", false);
    }

    public void setSearchBarRebuildNeeded(boolean value) {
        putBool("search_bar_rebuild_needed", value);
    }

    public boolean isSearchBarPendingAdd() {
        return prefs.getBoolean("search_bar_pending_add", false);
    }

    public void setSearchBarPendingAdd(boolean value) {
        putBool("search_bar_pending_add", value);
    }

    public boolean isSearchWidgetHidden() {
        return prefs.getBoolean("search_widget_hidden", false);
    }

    public int getSearchEngine() {
        // Engine id 1 is the default when none has been saved.
        return getSearchEngine(1);
    }

    public int getSearchEngine(int def) {
        return prefs.getInt("search_engine", def);
    }

    public void setSearchEngine(int id) {
        prefs.edit().putInt("search_engine", id).commit();
    }

    // ---- menus and prompts ----

    public int getLaunchCount() {
        return prefs.getInt("launch_count", 0);
    }

    public void increaseLaunchCount() {
        // A separate read and then a commit, so two overlapping calls can count one launch.
        prefs.edit().putInt("launch_count", getLaunchCount() + 1).commit();
    }

    public void setMenuHintShown(boolean value) {
        putBool("menu_hint_shown", value);
    }

    public boolean isPrimeRecommendPending() {
        // Defaults to true, so the recommendation stays pending until it is cleared.
        return prefs.getBoolean("prime_recommend_pending", true);
    }

    public void setDefaultLauncherFirstShown(boolean value) {
        putBool("default_launcher_first_shown", value);
    }

    public void setDefaultLauncherBeyondShown(boolean value) {
        putBool("default_launcher_beyond_shown", value);
    }

    // ---- push and cleaner ----

    public void setLastPushTime(long time) {
        putLong("last_push_time", time);
    }

    public void setCleanerPushTime(long time) {
        putLong("cleaner_push_time", time);
    }

    public void setThemePushTime(long time) {
        putLong("theme_push_time", time);
    }

    public void setNewsPushTime(long time) {
        putLong("news_push_time", time);
    }

    /** When the desktop of another launcher was last moved here (-1: the move is done). */
    public void setMoveDeskTime(long time) {
        putLong("move_desk_time", time);
    }

    public long getLastCleanerBubbleTime() {
        return prefs.getLong("last_cleaner_bubble_time", 0);
    }

    public void setLastCleanerBubbleTime(long time) {
        putLong("last_cleaner_bubble_time", time);
    }

    /**
     * Whether the next battery-full notification opens the full-charge tip.
     */
    public boolean isFullTipPending() {
        return prefs.getBoolean("full_tip_pending", true);
    }

    public void setFullTipPending(boolean value) {
        putBool("full_tip_pending", value);
    }

    public int getCleanerBubbleIntervalHours() {
        // Defaults to 24 hours.
        return prefs.getInt("cleaner_bubble_interval_hours", 24);
    }

    /**
     * Memory in MB the cleaner has freed so far.
     */
    public int getAccumulatedSavedMemory() {
        return prefs.getInt("accumulated_saved_memory", 0);
    }

    public void addAccumulatedSavedMemory(int mb) {
        // Adds mb to the stored total. A negative mb lowers it.
        prefs.edit().putInt("accumulated_saved_memory", getAccumulatedSavedMemory() + mb).commit();
    }

    // ---- wallpaper ----

    public void setCurrentWallpaperPath(String path) {
        prefs.edit().putString("current_wallpaper_path", path).commit();
    }

    public void setLastWallpaperPath(String path) {
        prefs.edit().putString("previous_wallpaper_path", path).commit();
    }

    public String getCurrentWallpaperPath() {
        return prefs.getString("current_wallpaper_path", "");
    }

    public String getPreviousWallpaperPath() {
        return prefs.getString("previous_wallpaper_path", "");
    }

    /**
     * The wallpaper now shown; the one before it becomes the previous wallpaper.
     */
    public void saveWallpaperPath(String path) {
        // One commit writes both keys. For example, with current "a.jpg", saving "b.jpg" gives
        // previous "a.jpg" and current "b.jpg". Saving the same path twice makes both equal.
        prefs.edit().putString("previous_wallpaper_path", getCurrentWallpaperPath())
                .putString("current_wallpaper_path", path).commit();
    }
}
