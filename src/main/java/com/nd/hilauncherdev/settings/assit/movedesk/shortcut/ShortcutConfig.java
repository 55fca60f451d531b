/*
 * Holds the static lookup tables that turn a numeric action id into launcher item data.
 * ShortcutUtils.putItemValues dispatches on id ranges: 50 and below are titled actions, the 100s
 * built-in components, the 1000s special icons and folders, the 10000s widgets, and other ids
 * above 50 system apps. The static block fills four insertion-ordered maps. Each range reads a
 * different map and expects a different value shape, so a new id must go into the map its range
 * reads.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.shortcut;

import com.dorado.android.launcher91.R;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.launcher.CustomIconType;
import com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.myfile.MyFileActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShortcutConfig {

    /**
     * Ids 22 to 24 sit in the 50-and-below range, so they resolve through titleResIds to a string
     * resource.
     */
    public static final int ACTION_ONE_KEY_SHUTDOWN = 22;
    public static final int ACTION_ONE_KEY_REBOOT = 23;
    public static final int ACTION_ONE_KEY_SCREENSHOT = 24;


    /**
     * Ids 51 to 53 are above 50 but below 100, so putItemValues looks them up in componentInfo as
     * a single package|class string.
     */
    public static final int APP_CAMERA = 51;
    public static final int APP_GALLERY = 52;
    public static final int APP_MUSIC = 53;

    /**
     * Ids 101 to 103 and 111 fall in the 100s range but have no componentInfo entry, so
     * putItemValues returns -1 for them.
     */
    public static final int SHORTCUT_101 = 101;
    public static final int SHORTCUT_102 = 102;
    public static final int SHORTCUT_103 = 103;
    public static final int THEME_SHOP = 104;
    public static final int MY_CLEANER = 105;
    public static final int MY_BACKUP = 106;
    public static final int MY_BATTERY = 107;
    public static final int MY_FILES = 108;

    public static final int APP_MANAGER = 110;
    public static final int SHORTCUT_111 = 111;

    /**
     * The 1000s ids map in titleResIds to an icon type or folder code, which putItemTypeValues
     * then matches.
     */
    public static final int SHORTCUT_1001 = 1001;
    public static final int SHORTCUT_1002 = 1002;
    public static final int SHORTCUT_1003 = 1003;
    public static final int SHORTCUT_1004 = 1004;
    public static final int SHORTCUT_1005 = 1005;

    /**
     * The 10000s ids map in titleResIds to a widgetInfo key rather than a string resource.
     */
    public static final int SHORTCUT_10001 = 10001;
    public static final int SHORTCUT_10002 = 10002;

    /**
     * 组件构造格式
     */
    public static final String INTENT_FORMAT = "#Intent;launchFlags=0x10000000;component=%s/%s;end";

    /**
     * 一级DOCK区应用图标
     */
    public static final int DOCK_DRAWER = 0;
    /**
     * The dock and panel ids up to 21 share the 50-and-below range; putItemValues passes the text
     * of their titleResIds string to the shortcut helper to build the item.
     */
    public static final int DOCK_NOTIFICATION = 1;
    public static final int DOCK_TRANSITION = 2;
    public static final int DOCK_ICON_MASK = 3;
    public static final int DOCK_HOME_SETTINGS = 4;
    public static final int DOCK_SCREEN_PREVIEW = 5;
    public static final int DOCK_NOTIFICATION_BAR = 6;
    public static final int DOCK_MYPHONE_DRAWER = 7;

    public static final int PANDA_OFFSCREEN = 8;
    public static final int PANDA_FLASHLIGHT = 9;
    /**
     * DOCK_ITEM_10, 11, 16 and 17 have no titleResIds entry, so putItemValues writes nothing and
     * returns -1 for them.
     */
    public static final int DOCK_ITEM_10 = 10;
    public static final int DOCK_ITEM_11 = 11;

    public static final int WIFI_SWITCH = 12;
    public static final int MEMORY_CLEAN = 13;
    public static final int DATA_CONNECTION = 14;
    public static final int RING_MODE = 15;

    public static final int DOCK_ITEM_16 = 16;
    public static final int DOCK_ITEM_17 = 17;

    //桌面菜单
    public static final int DESKTOP_MENU = 18;

    public static final int QR_SCAN = 19;
    public static final int EXIT_SCENE = 20;
    public static final int MOVE_HOME_ICON = 21;

    /**
     * 绑定窗体小部件的id与资源名及尺寸
     */
    public static final Map widgetInfo = new LinkedHashMap();

    /**
     * 绑定一键动作与资源的id
     */
    public static final Map titleResIds = new LinkedHashMap();

    /**
     * 绑定一键动作与不同类型的component
     */
    public static final Map componentInfo = new LinkedHashMap();

    /**
     * 窗体小部件id与其分类编号
     */
    public static final Map widgetSpanTypes = new LinkedHashMap();

    static {
        // Each widgetInfo value is {resource name, spanX, spanY}. The entry for 10000 holds only a
        // name, because putWidgetValues keeps the cell's existing span for it and picks the
        // resource by spanY.
        widgetInfo.put(10000, new Object[]{"iweather_widget_panda_4x1"});
        widgetInfo.put(2020, new Object[]{"baidu_widget_view", 4, 1});
        widgetInfo.put(2019, new Object[]{"widget_powerwidget_4x1", 4, 1});
        widgetInfo.put(2021, new Object[]{"widget_powerwidget_4x2", 4, 2});
        widgetInfo.put(2018, new Object[]{"widget_memory_clean_2x1", 2, 1});
        widgetInfo.put(2024, new Object[]{"widget_memory_clean_1x1", 1, 1});
        widgetInfo.put(2025, new Object[]{"widget_wallpaper_1x1", 1, 1});
        widgetInfo.put(1007, new Object[]{"widget_switch_view", 4, 1});
        widgetInfo.put(1000, new Object[]{"widget_analogclock", 1, 1});
        widgetInfo.put(2032, new Object[]{"widget_variety", 1, 1});

        // For ids up to 24 the values are string resources, later read with getString.
        titleResIds.put(DOCK_DRAWER, R.string.dockbar_dock_drawer);
        titleResIds.put(DOCK_NOTIFICATION, R.string.main_dock_notification_name);
        titleResIds.put(DOCK_TRANSITION, R.string.main_dock_transition_effect);
        titleResIds.put(DOCK_ICON_MASK, R.string.main_dock_icon_mask);
        titleResIds.put(DOCK_HOME_SETTINGS, R.string.main_dock_home_settings);
        titleResIds.put(DOCK_SCREEN_PREVIEW, R.string.main_dock_screen_preview);
        titleResIds.put(DOCK_NOTIFICATION_BAR, R.string.main_dock_notification_bar);
        titleResIds.put(DOCK_MYPHONE_DRAWER, R.string.main_dock_drawer_myphone);

        titleResIds.put(PANDA_OFFSCREEN, R.string.panda_widget_offscreen);
        titleResIds.put(PANDA_FLASHLIGHT, R.string.panda_widget_flashlight);

        titleResIds.put(WIFI_SWITCH, R.string.wifi_set);
        titleResIds.put(MEMORY_CLEAN, R.string.widget_memoryclean);
        titleResIds.put(DATA_CONNECTION, R.string.sys_data_connection);
        titleResIds.put(RING_MODE, R.string.sys_ring_mode);

        titleResIds.put(DESKTOP_MENU, R.string.main_desktop_menu);
        titleResIds.put(QR_SCAN, R.string.twodimensioncode_scan);
        titleResIds.put(EXIT_SCENE, R.string.scene_exit_scene);
        titleResIds.put(MOVE_HOME_ICON, R.string.settings_advanced_move_home_icon_title);
        titleResIds.put(ACTION_ONE_KEY_SHUTDOWN, R.string.menu_sec_one_key_shutdown);
        titleResIds.put(ACTION_ONE_KEY_REBOOT, R.string.menu_sec_one_key_reboot);
        titleResIds.put(ACTION_ONE_KEY_SCREENSHOT, R.string.menu_sec_one_key_screenshot);


        // Here the values are type codes rather than resources: 1001, 1003 and 1004 map to
        // CustomIconType constants, while 1002 and 1005 map to themselves so putItemTypeValues can
        // match them against ShortcutConfig.
        titleResIds.put(SHORTCUT_1003, CustomIconType.TYPE_1003);
        titleResIds.put(SHORTCUT_1004, CustomIconType.TYPE_1004);
        titleResIds.put(SHORTCUT_1001, CustomIconType.TYPE_1001);
        titleResIds.put(SHORTCUT_1002, SHORTCUT_1002);
        titleResIds.put(SHORTCUT_1005, SHORTCUT_1005);

        // Example: 10001 maps to 2024, whose widgetInfo entry gives resource
        // widget_memory_clean_1x1 with a 1x1 span.
        titleResIds.put(SHORTCUT_10001, 2024);
        titleResIds.put(SHORTCUT_10002, 2025);

        // Built-in entries are {title string resource, activity class name}; putItemValues pairs
        // the class with the app's own package.
        componentInfo.put(THEME_SHOP, new Object[]{R.string.launcher_edit_individal, ThemeShopMainActivity.class.getName()});
        componentInfo.put(MY_CLEANER, new Object[]{R.string.mycleaner_title_name, "com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity"});
        componentInfo.put(MY_BACKUP, new Object[]{R.string.myphone_backup, "com.nd.hilauncherdev.myphone.backup.MyBackupActivity"});
        componentInfo.put(MY_BATTERY, new Object[]{R.string.myphone_power, MyBatteryActivity.class.getName()});
        componentInfo.put(MY_FILES, new Object[]{R.string.myphone_sd, MyFileActivity.class.getName()});

        componentInfo.put(APP_MANAGER, new Object[]{R.string.appmanager_title, AppManagerMainActivity.class.getName()});

        // System app entries hold one package|class string, handed to the component resolver by
        // putIntentFromComponent.
        componentInfo.put(APP_CAMERA, new Object[]{"com.android.camera|com.android.camera.camera"});
        componentInfo.put(APP_GALLERY, new Object[]{"com.android.camera|com.android.camera.gallerypicker"});
        componentInfo.put(APP_MUSIC, new Object[]{"com.android.music|com.android.music.musicbrowseractivity"});

        // Only five widget ids get a category number, and 2019 and 2021 share category 3.
        widgetSpanTypes.put(2020, 1);
        widgetSpanTypes.put(10000, 2);
        widgetSpanTypes.put(2019, 3);
        widgetSpanTypes.put(2021, 3);
        widgetSpanTypes.put(1007, 4);
    }

}
