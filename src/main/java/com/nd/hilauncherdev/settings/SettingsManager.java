/*
 * Keeps the launcher's settings in a single SharedPreferences file through typed getters and
 * setters. Each getter reads with a fixed default, and each setter commits a single edit at once.
 * getInstance builds the one instance on the application context from LauncherHolder and builds a
 * new one whenever that context differs. Code that must react to a setting registers for its key,
 * and the dispatcher, hooked to the preferences in the constructor, calls every listener listed
 * for the changed key. Choice-dialog values are stored as strings and parsed back to ints, and a
 * gesture's app is kept as a title and an intent URI under keys derived from the gesture key.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.effect.EffectConstants;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher's settings, kept in the preferences file "settings" that the settings screens
 * also write. Keys are the screens' preference keys; choice-dialog keys hold their value as text.
 */
public class SettingsManager {
    /**
     * ResetConfirmListener, BackupRestoreHelper and ChoiceAdapter open this same file by name, so
     * the reset, the backup and the dialogs all see the values kept here.
     */
    public static final String PREFS_NAME = "settings";

    /**
     * Each gesture key holds the chosen action as text and also serves as the prefix of the
     * "_title" and "_intent" keys that hold that gesture's app.
     */
    private static final String KEY_GESTURE_UP = "settings_personal_gesture_up";
    private static final String KEY_GESTURE_DOWN = "settings_personal_gesture_down";
    private static final String KEY_GESTURE_DOUBLE_DOWN = "settings_personal_double_gesture_down";

    /**
     * Built lazily and replaced by getInstance when the application context changes.
     */
    private static SettingsManager instance;

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * Maps each key to the listeners registered for it. A list is made on the first registration
     * for its key and is never removed, and a listener appears at most once in a list.
     */
    private final Map<String, List<OnSettingChangeListener>> listeners = new HashMap<String, List<OnSettingChangeListener>>();
    /**
     * Held here because SharedPreferences keeps its change listeners only weakly.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener dispatcher = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            // A changed key with no registered listeners ends here without any calls.
            List<OnSettingChangeListener> list = listeners.get(key);
            if (list == null) {
                return;
            }
            // The loop walks a copy, so a listener that registers another listener for this key
            // during its callback does not change the list being iterated.
            for (OnSettingChangeListener l : new ArrayList<OnSettingChangeListener>(list)) {
                l.onSettingChanged(sp, key);
            }
        }
    };

    private SettingsManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Passing the field, which lives as long as this instance, keeps the weakly held
        // registration from being dropped.
        prefs.registerOnSharedPreferenceChangeListener(dispatcher);
    }

    /**
     * Bound to the application context; a new application gets a new instance.
     */
    public static synchronized SettingsManager getInstance() {
        Context ctx = LauncherHolder.getApplicationContext();
        // The contexts are compared by identity: a first call, or a call after LauncherHolder
        // returns a different context, builds a new instance and registers a new dispatcher.
        if (instance == null || instance.context != ctx) {
            instance = new SettingsManager(ctx);
        }
        return instance;
    }

    /**
     * The listener is called each time the value under key changes.
     */
    public void registerListener(String key, OnSettingChangeListener listener) {
        List<OnSettingChangeListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<OnSettingChangeListener>();
            listeners.put(key, list);
        }
        // contains uses equals, so registering the same listener twice for one key still calls it
        // once per change.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private boolean bool(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    private void putBool(String key, boolean value) {
        // commit writes before it returns, and the dispatcher then fires for the key; every setter
        // in this class goes through commit in the same way.
        prefs.edit().putBoolean(key, value).commit();
    }

    private int num(String key, int def) {
        return prefs.getInt(key, def);
    }

    private void putNum(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * Values a choice dialog stores are text; read them back as numbers.
     */
    private int choice(String key, int def) {
        try {
            // For a missing key the default is turned into text and parsed back: def 0 gives "0"
            // and then 0. A stored "2" gives 2, while a stored "abc" fails to parse and gives def.
            return Integer.parseInt(prefs.getString(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private void putChoice(String key, int value) {
        // Storing text keeps the value in the form the choice dialogs write and ChoiceAdapter
        // compares, so 3 is written as "3".
        prefs.edit().putString(key, String.valueOf(value)).commit();
    }

    // ---- wallpaper ----

    public String getWallpaperFilterPath() {
        // "no_filter" is returned until a filter path has been stored.
        return prefs.getString("settings_wallpaper_filter", "no_filter");
    }

    public void setWallpaperFilterPath(String path) {
        prefs.edit().putString("settings_wallpaper_filter", path).commit();
    }

    /**
     * Whether start-up reloads, some seconds in, the wallpaper copy the menus draw over.
     */
    public boolean isDeferredWallpaperEnabled() {
        return bool("settings_deferred_wallpaper", true);
    }

    /**
     * Whether the wallpaper follows the current theme.
     */
    public boolean isWallpaperByTheme() {
        return bool("settings_draw_wallpaper_from_theme", false);
    }

    public void setDrawWallpaperFromTheme(boolean value) {
        putBool("settings_draw_wallpaper_from_theme", value);
    }

    // ---- start-up and upgrade flags ----

    public void setNewsSourceReset(boolean value) {
        putBool("news_source_reset", value);
    }

    /**
     * Records the mode the launcher's start-up settings were last brought to.
     */
    public void applyInitMode(Context ctx, int mode) {
        putNum("settings_init_mode", mode);
    }

    public void setDrawerRefreshNeeded(boolean value) {
        putBool("drawer_refresh_needed", value);
    }

    public void setDefaultCardsLoaded(boolean value) {
        putBool("default_cards_loaded", value);
    }

    // ---- screens ----

    public int getDefaultScreenIndex() {
        // Screen 2 is the default screen until another index is stored.
        return num("settings_default_screen", 2);
    }

    public void setDefaultScreenIndex(int index) {
        putNum("settings_default_screen", index);
    }

    /**
     * Index of the chosen grid preset: 0 = 4x4, 1 = 4x5, 2 = 5x5, 3 = custom.
     */
    public int getScreenCountxy() {
        // Read as text through choice, so both the dialog and setScreenCountxy write the same
        // form; 0 is returned when nothing is stored.
        return choice("settings_screen_countxy", 0);
    }

    public void setScreenCountxy(int index) {
        putChoice("settings_screen_countxy", index);
    }

    /**
     * {columns, rows} of a desktop screen.
     */
    public int[] getScreenCountxyArray() {
        // The defaults are {4, 4} whatever the preset index is; only setScreenCountxyArray changes
        // these two values.
        return new int[]{num("screen_count_x", 4), num("screen_count_y", 4)};
    }

    public void setScreenCountxyArray(int[] countxy) {
        // Index 0 holds the columns and index 1 the rows, so the array needs at least two
        // elements. Both go out in one commit.
        prefs.edit().putInt("screen_count_x", countxy[0]).putInt("screen_count_y", countxy[1]).commit();
    }

    public void setScreenRollingCycle(boolean value) {
        putBool("settings_screen_rolling_cycle", value);
    }

    /**
     * Index of the screen transition effect.
     */
    public int getScreenEffect() {
        // 0 is returned until an effect index has been stored.
        return num("settings_screen_effects", 0);
    }

    public void setScreenEffect(int index) {
        putNum("settings_screen_effects", index);
    }

    public void setEffectName(String name) {
        // indexOf gives -1 for a name that is not in EFFECT_NAMES, and that -1 is stored as the
        // index.
        setScreenEffect(Arrays.asList(EffectConstants.EFFECT_NAMES).indexOf(name));
    }

    public boolean isDesktopLocked() {
        return bool("settings_lock_launcher_layout", false);
    }

    public void setDesktopLocked(boolean locked) {
        putBool("settings_lock_launcher_layout", locked);
    }

    public boolean isScreenNavigationView() {
        return bool("settings_screen_navigation_view", true);
    }

    public void setScreenNavigationView(boolean value) {
        putBool("settings_screen_navigation_view", value);
    }

    /**
     * Whether BACK on the default screen goes to the navigation screen.
     */
    public boolean isBackToNavigationEnabled() {
        return bool("settings_navigation_back_press", false);
    }

    public void setNavigationBackPress(boolean value) {
        putBool("settings_navigation_back_press", value);
    }

    public boolean isTopMenuShown() {
        return bool("settings_advanved_91_know", true);
    }

    public void setTopMenuShown(boolean value) {
        putBool("settings_advanved_91_know", value);
    }

    // ---- status bar ----

    public boolean isNotificationBarShown() {
        return bool("settings_personal_status_bar_switch", true);
    }

    public void setNotificationBarShown(boolean shown) {
        putBool("settings_personal_status_bar_switch", shown);
    }

    public boolean isStatusBarTransparent() {
        return bool("settings_status_bar_transparent", false);
    }

    public void setStatusBarTransparent(Context ctx, boolean value) {
        putBool("settings_status_bar_transparent", value);
    }

    // ---- dock ----

    public boolean isDockbarTextShow() {
        return bool("settings_dockbar_text_show", true);
    }

    public void setDockbarTextShow(boolean value) {
        putBool("settings_dockbar_text_show", value);
    }

    public boolean isDockbarTextFollowTheme() {
        return bool("settings_dockbar_text_show_follow_theme", false);
    }

    public void setDockbarTextFollowTheme(boolean value) {
        putBool("settings_dockbar_text_show_follow_theme", value);
    }

    // ---- drawer ----

    public int getDrawerCountxy() {
        // Drawer grid choice, stored as text like the other choice keys; 0 when unset.
        return choice("settings_drawer_countxy", 0);
    }

    public void setDrawerCountxy(int index) {
        putChoice("settings_drawer_countxy", index);
    }

    public boolean isDrawerEndlessScrolling() {
        return bool("settings_drawer_rolling_cycle", false);
    }

    public void setDrawerRollingCycle(boolean value) {
        putBool("settings_drawer_rolling_cycle", value);
    }

    public boolean isDrawerTabsLocked() {
        return bool("settings_drawer_tabs_lock", false);
    }

    public boolean isDrawerBgTransparent() {
        return bool("settings_drawer_bg_transparent", false);
    }

    public void setDrawerEffect(int effect) {
        putNum("settings_drawer_effects", effect);
    }

    public void setDrawerSlideEffect(int effect) {
        putNum("settings_drawer_slide_effect", effect);
    }

    // ---- icons, labels and folders ----

    /**
     * Size in pixels of the app name under an icon.
     */
    public int getTextSize() {
        // With no stored size, the default comes from the text_size dimension resource, converted
        // to pixels on each call.
        return num("settings_font_app_name_size_key",
                context.getResources().getDimensionPixelSize(R.dimen.text_size));
    }

    public void setTextSize(int size) {
        putNum("settings_font_app_name_size_key", size);
    }

    public int getTextColor() {
        // Stored as a packed ARGB int; the default is opaque white.
        return num("settings_font_app_color", Color.WHITE);
    }

    public void setTextColor(int color) {
        putNum("settings_font_app_color", color);
    }

    public int getAppIconSize() {
        // 48 is returned until a size has been stored.
        return num("settings_app_icon_size_key", 48);
    }

    /**
     * Icon size type from the icon size dialog: 0 small, 1 medium, 2 large.
     */
    public int getIconSizeType() {
        // Medium (1) is returned until the dialog has stored a value.
        return choice("settings_app_icon_size_type", 1);
    }

    public void setIconSizeType(int type) {
        putChoice("settings_app_icon_size_type", type);
    }

    public boolean isLargeIcon() {
        return bool("settings_large_icon", false);
    }

    public void setLargeIcon(boolean large) {
        putBool("settings_large_icon", large);
    }

    public boolean isIconTitleBackgroundEnabled() {
        return bool("settings_screen_icon_title_background", false);
    }

    public void setIconTitleBackgroundEnabled(Context ctx, boolean value) {
        putBool("settings_screen_icon_title_background", value);
    }

    public boolean isIconMaskEnabled() {
        return bool("settings_icon_mask", true);
    }

    public void setIconMaskEnabled(Context ctx, boolean value) {
        putBool("settings_icon_mask", value);
    }

    public boolean isIconFrontgroundEnabled() {
        return bool("settings_icon_frontground", true);
    }

    public boolean isFolderSettingsEnabled() {
        return bool("settings_folder_settings_enabled", true);
    }

    public int getFolderStyle() {
        return choice("settings_personal_folder_style", 0);
    }

    public void setFolderStyle(int style) {
        putChoice("settings_personal_folder_style", style);
    }

    /**
     * Whether locked (encrypted) folders are in use.
     */
    public boolean isLockEnabled() {
        return bool("settings_folder_lock", false);
    }

    // ---- theme and finger effects ----

    /**
     * Bumped by the theme code whenever the current theme's resources change.
     */
    public int getThemeVersion() {
        // 0 is returned until the theme code stores a version.
        return num("theme_version", 0);
    }

    /**
     * Theme whose finger effect is in use; "0" means a built-in effect.
     */
    public void setThemeId(String themeId) {
        prefs.edit().putString("settings_finger_theme_id", themeId).commit();
    }

    /**
     * Built-in finger effect in use, or -1 when a theme supplies it.
     */
    public void setEffectIndex(int index) {
        putNum("settings_finger_effect_index", index);
    }

    // ---- gestures ----

    public int getGestureUpAction() {
        return choice(KEY_GESTURE_UP, 0);
    }

    public void setUpGestureAction(int action) {
        putChoice(KEY_GESTURE_UP, action);
    }

    public int getGestureDownAction() {
        return choice(KEY_GESTURE_DOWN, 0);
    }

    public void setDownGestureAction(int action) {
        putChoice(KEY_GESTURE_DOWN, action);
    }

    public int getGestureDoubleDownAction() {
        return choice(KEY_GESTURE_DOUBLE_DOWN, 0);
    }

    public void setDoubleDownGestureAction(int action) {
        putChoice(KEY_GESTURE_DOUBLE_DOWN, action);
    }

    public SerializableAppInfo getGestureUpApp() {
        return getGestureApp(KEY_GESTURE_UP);
    }

    public void setUpGestureApp(SerializableAppInfo app) {
        setGestureApp(KEY_GESTURE_UP, app);
    }

    public SerializableAppInfo getGestureDownApp() {
        return getGestureApp(KEY_GESTURE_DOWN);
    }

    public void setDownGestureApp(SerializableAppInfo app) {
        setGestureApp(KEY_GESTURE_DOWN, app);
    }

    public SerializableAppInfo getGestureDoubleDownApp() {
        return getGestureApp(KEY_GESTURE_DOUBLE_DOWN);
    }

    public void setDoubleDownGestureApp(SerializableAppInfo app) {
        setGestureApp(KEY_GESTURE_DOUBLE_DOWN, app);
    }

    /**
     * The app of a gesture is kept as its title and its intent URI.
     */
    private SerializableAppInfo getGestureApp(String key) {
        // Without a stored intent URI the gesture has no app, even if a title is stored.
        String uri = prefs.getString(key + "_intent", null);
        if (uri == null) {
            return null;
        }
        ShortcutInfo info = new ShortcutInfo();
        // A missing title becomes an empty string rather than null.
        info.title = prefs.getString(key + "_title", "");
        try {
            // A URI that fails to parse gives null, the same result as no app at all.
            info.intent = Intent.parseUri(uri, 0);
        } catch (Exception e) {
            return null;
        }
        return new SerializableAppInfo(info);
    }

    private void setGestureApp(String key, SerializableAppInfo app) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null app, or an app without an intent, removes both keys, so the matching getter
        // returns null afterward.
        if (app == null || app.intent == null) {
            editor.remove(key + "_title").remove(key + "_intent");
        } else {
            // A null title is stored as "", and the intent is flattened with toUri(0), which
            // getGestureApp reads back with parseUri(uri, 0).
            editor.putString(key + "_title", app.title == null ? "" : app.title.toString())
                    .putString(key + "_intent", app.intent.toUri(0));
        }
        // Title and intent are committed together, so a reader never sees only one of the pair.
        editor.commit();
    }

    public void setDoubleClickEnabled(boolean enabled) {
        putBool("settings_personal_gesture_double_click", enabled);
    }

    // ---- messages ----

    public boolean isMmsTipsEnabled() {
        return bool("settings_mms_tips", false);
    }

    public void setMmsTipsEnabled(boolean value) {
        putBool("settings_mms_tips", value);
    }

    /**
     * True until the user has decided on message tips once.
     */
    public boolean isMmsTipsDefaultOn() {
        return bool("settings_mms_tips_default_on", true);
    }

    public void setMmsTipsDefaultOn(boolean value) {
        putBool("settings_mms_tips_default_on", value);
    }

    public void setMessageTips(boolean value) {
        putBool("settings_message_tips", value);
    }

    public void setMessageBubble(boolean value) {
        putBool("settings_message_bubble", value);
    }
}
