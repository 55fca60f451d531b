/*
 * Answers questions about the device from Android system services: connectivity, Wi-Fi, telephony,
 * package and build data. Failures or absent services give neutral values ("", 0, "0" or false)
 * instead of exceptions. Some checks read the context that LauncherHolder supplies, so they need
 * no caller context.
 */
package com.nd.hilauncherdev.kitset.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

import java.util.Locale;

/**
 * Network, storage and device facts read from the system services.
 */
public class NetworkUtils {

    /**
     * Null when the connectivity service is absent or nothing is active; callers treat both cases
     * as offline.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** True when the active connection is Wi-Fi. */
    public static boolean isWifiEnabled() {
        // Uses the holder's application context, so it needs no caller context but does depend on
        // the holder having one.
        NetworkInfo info = activeNetwork(LauncherHolder.getApplicationContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Any lookup failure becomes null, which turns into 0 or "" in the two callers below.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getMachineName() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** ROMs of makers whose own system bars and power rules need special handling. */
    public static boolean isSpecialRom() {
        // Lower-cases the maker name and looks for any of three substrings, so a maker name that
        // contains one of them also matches; an unknown maker gives "".
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("meizu") || maker.contains("huawei");
    }

    /** The wallpaper cannot scroll when the system asks for one no wider than the screen. */
    public static boolean isNoRollingDevice() {
        Context context = LauncherHolder.getApplicationContext();
        // A desired width of 0 or less means the system states no size, and the answer is then
        // false.
        int desired = WallpaperManager.getInstance(context).getDesiredMinimumWidth();
        // For example, a desired width of 1080 on a 1080-pixel-wide display gives true, while 2160
        // gives false.
        return desired > 0 && desired <= context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getCpuAbi() {
        // The first entry is the ABI the system prefers; an empty list gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** Empty when the system refuses the device id to this app. */
    public static String getImei(Context context) {
        // Exceptions, such as the system refusing the id, become "" just like a null id.
        try {
            String id = telephony(context).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            String id = telephony(context).getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    private static WifiInfo wifiInfo(Context context) {
        // Asks through the application context for the Wi-Fi service.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    public static String getMac(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /** The Wi-Fi address in dotted form, e.g. "192.168.1.5". */
    public static String getIp(Context context) {
        WifiInfo info = wifiInfo(context);
        int ip = info == null ? 0 : info.getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * "10" Wi-Fi, "20" 2G, "31" 3G (UMTS/HSPA), "32" 3G (CDMA EVDO), "53" 4G, "0" none or other.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected also counts as none.
        if (info == null || !info.isConnected()) {
            return "0";
        }
        // The transport type is checked before the subtype, so Wi-Fi never reaches the mobile
        // subtypes below.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "10";
        }
        // Subtypes not listed, such as newer mobile generations, fall to "0".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "20";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "31";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "32";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "53";
            default:
                return "0";
        }
    }

    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits of screenLayout, so both the large and the extra-large
        // size classes count.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
