/*
 * Holds the static table of switch ids with their title resources and modes, which the constructor
 * copies into per-instance maps keyed by id, plus a second DETAILS table and the id group in
 * BATTERY_IDS. DETAILS reads its title strings through LauncherHolder's application context when
 * the class is first loaded, so that context must exist before any member of this class is
 * touched.
 */
package com.nd.hilauncherdev.widget.systemtoggler.model;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;

import java.util.HashMap;

public class SwitchConfig {

    public static final int MAX_ROWS = 5;
    /**
     * Ids 991 to 999 sit apart from the numbered switches 1 to 17, and every ITEMS row using them
     * has mode -1, while every row for 1 to 17 has mode 1.
     */
    public static final int OTHERS_ID = 999;
    public static final int ALARM_ID = 997;
    public static final int RING_VOLUME_ID = 992;
    /**
     * Vibrator and scan continue the numbered sequence after 15.
     */
    public static final int VIBRATOR_ID = 16;
    public static final int SCAN_ID = 17;
    public static final int BATTERY_BRIGHTNESS_ID = 991; // 电池部分的亮度
    private static final int BATTERY_ID = 998;
    private static final int CLOCK_ID = 996;
    private static final int APP_MGR_ID = 995;
    private static final int RING_ID = 994;
    private static final int WHITESPOT_ID = 993;

    // {id, 标题资源, 模式}
    private static int[][] ITEMS = {
            {1, R.string.sys_airplane_mode, 1},
            {2, R.string.sys_wifi, 1},
            {3, R.string.sys_autorotate, 1},
            {4, R.string.sys_ring_mode, 1},
            {5, R.string.sys_bluetooth, 1},
            {6, R.string.sys_gps, 1},
            {7, R.string.sys_brightness, 1},
            {8, R.string.sys_data_connection, 1},
            {9, R.string.sys_autolockscreen, 1},
            {10, R.string.sys_auto_sync, 1},
            {11, R.string.sys_large_capacity, 1},
            {12, R.string.sys_tactility_reaction, 1},
            {13, R.string.sys_screen_overtime, 1},
            {14, R.string.panda_widget_offscreen, 1},
            {15, R.string.panda_widget_flashlight, 1},
            {VIBRATOR_ID, R.string.vibrator, 1},
            {SCAN_ID, R.string.twodimensioncode_scan, 1},
            {BATTERY_BRIGHTNESS_ID, R.string.sys_mybattery_brightness, -1},
            {OTHERS_ID, R.string.sys_others, -1},

            {BATTERY_ID, R.string.sys_battery, -1},
            {ALARM_ID, R.string.sys_alarm, -1},
            {CLOCK_ID, R.string.sys_clock, -1},
            {APP_MGR_ID, R.string.sys_app_mgr, -1},
            {RING_ID, R.string.sys_ring, -1},
            {WHITESPOT_ID, R.string.sys_whitespot, -1},
            {RING_VOLUME_ID, R.string.switcher_volume_ring, -1}
    };

    /**
     * Each row begins with an id, its title resource and the title text resolved at class load;
     * the other four columns are only stored here. Rows exist for ids 1 to 13 and 16 only.
     */
    public static final Object[][] DETAILS = {
            {1, R.string.sys_airplane_mode, LauncherHolder.getApplicationContext().getString(R.string.sys_airplane_mode), 0, "", "com.nd.android.launcher91.SETTING_FLY_MODE", 3},
            {2, R.string.sys_wifi, LauncherHolder.getApplicationContext().getString(R.string.sys_wifi), 0, "", "com.nd.android.launcher91.SETTING_WIFI", 0},
            {3, R.string.sys_autorotate, LauncherHolder.getApplicationContext().getString(R.string.sys_autorotate), 1, "", "com.nd.android.launcher91.SETTING_AUTOROTATE", 0},
            {4, R.string.sys_ring_mode, LauncherHolder.getApplicationContext().getString(R.string.sys_ring_mode), 0, "", "com.nd.android.launcher91.SETTING_RING", 4},
            {5, R.string.sys_bluetooth, LauncherHolder.getApplicationContext().getString(R.string.sys_bluetooth), 0, "", "com.nd.android.launcher91.SETTING_BLUETOOTH", 1},
            {6, R.string.sys_gps, LauncherHolder.getApplicationContext().getString(R.string.sys_gps), 1, "", "com.nd.android.launcher91.SETTING_GPS", 2},
            {7, R.string.sys_brightness, LauncherHolder.getApplicationContext().getString(R.string.sys_brightness), 0, "", "com.nd.android.launcher91.SETTING_BRIGHTNESS", 2},
            {8, R.string.sys_data_connection, LauncherHolder.getApplicationContext().getString(R.string.sys_data_connection), -1, "", "com.nd.android.launcher91.SETTING_CONN_DATA", 1},
            {9, R.string.sys_autolockscreen, LauncherHolder.getApplicationContext().getString(R.string.sys_autolockscreen), 1, "", "com.nd.android.launcher91.SETTING_AUTOLOCKSCREEN", 3},
            {10, R.string.sys_auto_sync, LauncherHolder.getApplicationContext().getString(R.string.sys_auto_sync), 1, "", "com.nd.android.launcher91.SETTING_AUTO_SYNC", 4},
            {11, R.string.sys_large_capacity, LauncherHolder.getApplicationContext().getString(R.string.sys_large_capacity), 1, "", "com.nd.android.launcher91.SETTING_LARGE_CAPACITY", 5},
            {12, R.string.sys_tactility_reaction, LauncherHolder.getApplicationContext().getString(R.string.sys_tactility_reaction), 1, "", "com.nd.android.launcher91.SETTING_TACTILITY_REACTION", 6},
            {13, R.string.sys_screen_overtime, LauncherHolder.getApplicationContext().getString(R.string.sys_screen_overtime), 1, "", "com.nd.android.launcher91.SETTING_SCREEN_OVERTIME", 8},
            {16, R.string.vibrator, LauncherHolder.getApplicationContext().getString(R.string.vibrator), 1, "", "com.nd.android.launcher91.SETTING_ONLY_VIRBATION", 11},
    };

    /**
     * Six of the nine ids with mode -1 in ITEMS; 991, 992 and 999 are not in this group.
     */
    public static int[] BATTERY_IDS = {
            BATTERY_ID,
            ALARM_ID,
            CLOCK_ID,
            APP_MGR_ID,
            RING_ID,
            WHITESPOT_ID
    };

    /**
     * Id to title resource and id to mode, filled once in the constructor; each instance builds
     * its own pair of maps.
     */
    public HashMap<Integer, Integer> titles = new HashMap<Integer, Integer>();
    public HashMap<Integer, Integer> modes = new HashMap<Integer, Integer>();

    public SwitchConfig() {
        populateMaps();
    }

    /**
     * Copies each ITEMS row into both maps under its first column: the row {16, vibrator title, 1}
     * puts that title under 16 in titles and 1 under 16 in modes. A repeated id would keep the
     * later row's values.
     */
    private void populateMaps() {
        for (int[] item : ITEMS) {
            modes.put(item[0], item[2]);
            titles.put(item[0], item[1]);
        }
    }
}
