package com.nd.hilauncherdev.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Rows the default layout and upgrades write into the favorites table.
 */
public class ShortcutHelper {
    private static final String FORMAT = "#Intent;launchFlags=0x10000000;component=" + LauncherPaths.PKG_NAME + "/%s;end";

    /*
     * Intents of the launcher's own screens, kept in the intent column of item type 2012 rows.
     */
    public static final String APP_MANAGER_ACTION = String.format(FORMAT, "com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity");
    public static final String MYPHONE_ACTION = String.format(FORMAT, "com.nd.hilauncherdev.myphone.myfile.MyFileActivity");
    public static final String CLEANER_ACTION = String.format(FORMAT, "com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity");
    public static final String SLOT_ACTION = String.format(FORMAT, "com.nd.hilauncherdev.myphone.slotmachine.SlotMachineActivity");
    public static final String AD_RECOMMEND_ACTION = String.format(FORMAT, "com.nd.hilauncherdev.recommend.ad.AdRecommendActivity");
    public static final String EDIT_ACTION = String.format(FORMAT, "com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity");
    public static final String WALLPAPER_ACTION = "#Intent;launchFlags=0x10000000;component=" + LauncherPaths.PKG_NAME
            + "/com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;S.tab=wallpaper;end";
    public static final String H5_GAME_ACTION = "com.nd.android.launcher91.H5_GAME";

    /**
     * Titles of the launcher shortcuts in the default shortcut folder.
     */
    public static final int[] FOLDER_TITLE_RES_IDS = {
            R.string.main_dock_home_settings,
            R.string.main_dock_transition_effect,
            R.string.main_dock_icon_mask,
            R.string.main_dock_notification_name,
            R.string.main_dock_drawer_myphone
    };

    /**
     * Common apps ("package|class") that fill the recommended cells when nothing is recommended.
     */
    public static final String[] RECOMMENDED_COMPONENTS = {
            "com.android.browser|com.android.browser.browseractivity",
            "com.android.mms|com.android.mms.ui.conversationlist",
            "com.android.gallery3d|com.android.gallery3d.app.gallery",
            "com.android.deskclock|com.android.deskclock.deskclock",
            "com.android.calendar|com.android.calendar.launchactivity"
    };

    public static void putCellInfo(ContentValues values, int cellX, int cellY, int spanX, int spanY) {
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
    }

    /**
     * Writes a shortcut row (item type 1) for intent; nothing without an intent.
     */
    public static long insertIntentItem(Intent intent, SQLiteDatabase db, ContentValues values) {
        if (intent == null) {
            return -1;
        }
        values.put("intent", intent.toUri(0));
        values.put("itemType", 1);
        return db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
    }

    /**
     * The launcher itself never fills a free cell of its own desktop.
     */
    public static boolean isExcluded(String packageName, String className) {
        return LauncherPaths.PKG_NAME.equals(packageName);
    }

    /**
     * Shortcuts to the old app store entry become the app center shortcut.
     */
    public static void updateAppStoreShortcut(Context context) {
        replaceShortcuts(context, "%com.nd.android.launcher91.APP_STORE%", R.string.custom_intent_du_app_center);
    }

    /**
     * Without the flashlight widget app, its shortcuts become the built-in flashlight.
     */
    public static void replaceFlashlightShortcut(Context context) {
        replaceShortcuts(context, "%com.nd.android.widget.pandahome.flashlight%", R.string.panda_widget_flashlight);
    }

    private static void replaceShortcuts(Context context, String intentLike, int titleRes) {
        ShortcutInfo info = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance()
                .createShortcutInfo(context, context.getString(titleRes));
        ContentValues values = new ContentValues();
        values.put("title", info.title.toString());
        values.put("intent", info.intent.toUri(0));
        values.put("itemType", info.itemType);
        values.put("iconType", 0);
        values.put("iconPackage", info.iconResource.packageName);
        values.put("iconResource", info.iconResource.resourceName);
        LauncherDatabaseHelper.getInstance(context).getWritableDatabase()
                .update(LauncherProvider.TABLE_FAVORITES, values, "intent LIKE ?", new String[]{intentLike});
    }
}
