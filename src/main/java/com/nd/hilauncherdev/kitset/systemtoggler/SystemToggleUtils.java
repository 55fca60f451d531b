package com.nd.hilauncherdev.kitset.systemtoggler;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * The phone's system switches and the tools beside them. The switches record what they set in
 * getPreferences, so screens showing them refresh when a key changes.
 */
public class SystemToggleUtils {

    /** Brightness of the modes 0 (lowest), 1 min, 2 middle and 3 max; -1 is automatic. */
    private static final int[] BRIGHTNESS_LEVELS = {10, 76, 153, 255};

    /** Cleared while a volume bar is dragged. */
    public static boolean ringChangeEnabled = true;

    /** Whether the flashlight switch turned the torch on. */
    public static boolean flashlightOn;

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("system_toggle", Context.MODE_PRIVATE);
    }

    /** Opens a QR code scanner app; without one the user is told no app can do it. */
    public static void openQrCodeScanner(Context context) {
        IntentUtils.startActivitySafely(context, new Intent("com.google.zxing.client.android.SCAN"));
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    public static boolean isGpsEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** -1 automatic, else 0 lowest (10 or less), 1 min, 2 middle, 3 max. */
    public static int getBrightnessMode(Context context) {
        ContentResolver cr = context.getContentResolver();
        if (Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            return -1;
        }
        int value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS, 255);
        if (value <= BRIGHTNESS_LEVELS[0]) {
            return 0;
        }
        return value < 102 ? 1 : value < 204 ? 2 : 3;
    }

    public static void setBrightnessMode(Context context, int mode) {
        if (mode == -1) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            setBrightness(context, BRIGHTNESS_LEVELS[mode]);
        }
    }

    /** Manual brightness of value (0-255, at least 10), kept in the "brightness" key too. */
    public static void setBrightness(Context context, int value) {
        value = Math.max(BRIGHTNESS_LEVELS[0], value);
        ContentResolver cr = context.getContentResolver();
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, value);
        getPreferences(context).edit().putInt("brightness", value).commit();
    }

    public static boolean isMobileDataOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1) == 1;
    }

    public static boolean isMobileDataConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return info != null && info.isConnected();
    }

    public static boolean isAutoRotateEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /** The launcher's own screen lock after idle time, a setting of this app only. */
    public static boolean isAutoLockEnabled(Context context) {
        return getPreferences(context).getBoolean("autoLockScreen", false);
    }

    public static boolean isAutoSyncEnabled() {
        return ContentResolver.getMasterSyncAutomatically();
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isSdcardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isLargeCapacityEnabled() {
        return getPreferences(LauncherHolder.getApplicationContext()).getBoolean("largeCapacity", false);
    }

    public static int getRingerMode(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
    }

    /**
     * The SD card switch: apps cannot mount or unmount the card, so the system page that does is
     * opened; throws when the phone has none.
     */
    public static void toggleSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_MEMORY_CARD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        getPreferences(context).edit().putBoolean("mountSdcard", !isSdcardMounted()).commit();
    }

    /**
     * The on/off switches as bits (wifi 1, bluetooth 2, gps 4, airplane 8, rotation 16, sync 32,
     * silent 64), so a change of any of them changes the value.
     */
    public static int getToggleState(Context context) {
        int state = isWifiEnabled(context) ? 1 : 0;
        state |= isBluetoothEnabled() ? 2 : 0;
        state |= isGpsEnabled(context) ? 4 : 0;
        state |= isAirplaneModeOn(context) ? 8 : 0;
        state |= isAutoRotateEnabled(context) ? 16 : 0;
        state |= isAutoSyncEnabled() ? 32 : 0;
        state |= getRingerMode(context) == AudioManager.RINGER_MODE_SILENT ? 64 : 0;
        return state;
    }
}
