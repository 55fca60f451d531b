/*
 * Collects device, display, build and network details into one multi-line text for display.
 * getSystemInfo appends a localized label and then a value for each item, one item per line, using
 * the static getters that each read a single value from Build, DisplayUtils or NetworkUtils.
 * Getters take a Context only where the helper they call needs one, so they can be used without an
 * instance.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;

public class SystemHardwareInfo {

    /**
     * Kept for the getters that need a Context, such as screen size and the phone and network
     * identifiers.
     */
    private Context context;
    /**
     * Cached so the label lookups in getString reuse one Resources object.
     */
    private Resources resources;

    public SystemHardwareInfo(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    /**
     * Each line is a label resource followed directly by its value with no separator added here,
     * so any colon or space must be part of the label; the last line has no trailing newline.
     */
    public String getSystemInfo() {
        StringBuffer sb = new StringBuffer();
        // One try covers all appends, so an exception from any getter stops the text at that item
        // while everything built so far is still returned.
        try {
            sb.append(getString(R.string.system_hardware_machine_name))
                    .append(getMachineName()).append("\n");

            sb.append(getString(R.string.system_hardware_density))
                    .append(getDensity()).append("\n");

            sb.append(getString(R.string.system_hardware_density_dpi))
                    .append(getDensityDpi()).append("\n");

            sb.append(getString(R.string.system_hardware_current_screen_height))
                    .append(getScreenHeight(context)).append("\n");

            sb.append(getString(R.string.system_hardware_current_screen_width))
                    .append(getScreenWidth(context)).append("\n");

            sb.append(getString(R.string.system_hardware_scaled_density))
                    .append(getScaledDensity()).append("\n");

            sb.append(getString(R.string.system_hardware_xdpi))
                    .append(getXdpi()).append("\n");

            sb.append(getString(R.string.system_hardware_ydpi))
                    .append(getYdpi()).append("\n");

            sb.append(getString(R.string.system_hardware_display))
                    .append(getDisplay()).append("\n");

            sb.append(getString(R.string.system_hardware_board))
                    .append(getBoard()).append("\n");

            sb.append(getString(R.string.system_hardware_bootloader))
                    .append(getBootloader()).append("\n");

            sb.append(getString(R.string.system_hardware_brand))
                    .append(getBrand()).append("\n");

            sb.append(getString(R.string.system_hardware_cpu_abi))
                    .append(getCpuAbi()).append("\n");

            sb.append(getString(R.string.system_hardware_device))
                    .append(getDevice()).append("\n");

            sb.append(getString(R.string.system_hardware_fingerprint))
                    .append(getFingerprint()).append("\n");

            sb.append(getString(R.string.system_hardware_hardware))
                    .append(getHardware()).append("\n");

            sb.append(getString(R.string.system_hardware_host))
                    .append(getHost()).append("\n");

            sb.append(getString(R.string.system_hardware_id)).append(getId())
                    .append("\n");

            sb.append(getString(R.string.system_hardware_manufacturer))
                    .append(getManufacturer()).append("\n");

            sb.append(getString(R.string.system_hardware_product))
                    .append(getProduct()).append("\n");

            sb.append(getString(R.string.system_hardware_radio))
                    .append(getRadio()).append("\n");

            sb.append(getString(R.string.system_hardware_tags))
                    .append(getTags()).append("\n");

            sb.append(getString(R.string.system_hardware_time))
                    .append(getTime()).append("\n");

            sb.append(getString(R.string.system_hardware_type))
                    .append(getType()).append("\n");

            sb.append(getString(R.string.system_hardware_unknown))
                    .append(getUnknown()).append("\n");

            sb.append(getString(R.string.system_hardware_user))
                    .append(getUser()).append("\n");

            sb.append(getString(R.string.system_hardware_sdk_version))
                    .append(getSdkVersion()).append("\n");

            sb.append(getString(R.string.system_hardware_incremental))
                    .append(getIncremental()).append("\n");

            sb.append(getString(R.string.system_hardware_release))
                    .append(getRelease()).append("\n");

            sb.append(getString(R.string.system_hardware_codename))
                    .append(getCodename()).append("\n");

            sb.append(getString(R.string.system_hardware_imei))
                    .append(getImei(context)).append("\n");

            sb.append(getString(R.string.system_hardware_imsi))
                    .append(getImsi(context)).append("\n");

            sb.append(getString(R.string.system_hardware_mac))
                    .append(getMac(context)).append("\n");

            sb.append(getString(R.string.system_hardware_ip))
                    .append(getIp(context)).append("\n");

            sb.append(getString(R.string.system_hardware_language))
                    .append(getLanguage()).append("\n");

            sb.append(getString(R.string.system_hardware_nt)).append(
                    getNetworkType(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the full text, the part built before a failure, or an empty string if the first
        // lookup failed.
        return sb.toString();
    }

    public static String getMachineName() {
        return NetworkUtils.getMachineName();
    }

    /**
     * Scale factor as a float; getDensityDpi gives the matching dots-per-inch value as an int.
     */
    public static float getDensity() {
        return DisplayUtils.getDensity();
    }

    public static int getDensityDpi() {
        return DisplayUtils.getDisplayMetrics().densityDpi;
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    /**
     * scaledDensity also reflects the user's font size setting, so it can differ from getDensity.
     */
    public static float getScaledDensity() {
        return DisplayUtils.getDisplayMetrics().scaledDensity;
    }

    /**
     * xdpi and ydpi are the physical pixels per inch along each axis as reported by the display
     * metrics.
     */
    public static float getXdpi() {
        return DisplayUtils.getDisplayMetrics().xdpi;
    }

    public static float getYdpi() {
        return DisplayUtils.getDisplayMetrics().ydpi;
    }

    /**
     * Build.DISPLAY is the build id string meant for showing to the user.
     */
    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getCpuAbi() {
        return NetworkUtils.getCpuAbi();
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getHost() {
        return Build.HOST;
    }

    public static String getId() {
        return Build.ID;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getRadio() {
        return Build.RADIO;
    }

    public static String getTags() {
        return Build.TAGS;
    }

    /**
     * Build.TIME is the build time in milliseconds since the epoch, appended as a raw number.
     */
    public static long getTime() {
        return Build.TIME;
    }

    public static String getType() {
        return Build.TYPE;
    }

    /**
     * Always the literal "unknown"; it reads no device value.
     */
    public static String getUnknown() {
        return "unknown";
    }

    public static String getUser() {
        return Build.USER;
    }

    /**
     * Build.VERSION.SDK holds the API level as a String, unlike the int SDK_INT.
     */
    public static String getSdkVersion() {
        return Build.VERSION.SDK;
    }

    public static String getIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getCodename() {
        return Build.VERSION.CODENAME;
    }

    /**
     * IMEI, IMSI, MAC and IP all come from NetworkUtils, which needs a Context for them.
     */
    public static String getImei(Context context) {
        return NetworkUtils.getImei(context);
    }

    public static String getImsi(Context context) {
        return NetworkUtils.getImsi(context);
    }

    public static String getMac(Context context) {
        return NetworkUtils.getMac(context);
    }

    public static String getIp(Context context) {
        return NetworkUtils.getIp(context);
    }

    public static String getLanguage() {
        return NetworkUtils.getLanguage();
    }

    /**
     * Maps the code string from NetworkUtils to a display name: "10" becomes the literal "WIFI",
     * four other codes select the nt_1 to nt_4 strings, and any other value, null included, falls
     * back to nt_5.
     */
    public static String getNetworkType(Context context) {
        Resources res = context.getResources();
        String nt = NetworkUtils.getNetworkType(context);
        if ("10".equals(nt)) {
            return "WIFI";
        } else if ("20".equals(nt)) {
            return res.getString(R.string.system_hardware_nt_1);
        } else if ("31".equals(nt)) {
            return res.getString(R.string.system_hardware_nt_2);
        } else if ("32".equals(nt)) {
            return res.getString(R.string.system_hardware_nt_3);
        } else if ("53".equals(nt)) {
            return res.getString(R.string.system_hardware_nt_4);
        } else {
            return res.getString(R.string.system_hardware_nt_5);
        }
    }

    /**
     * Reads labels from the resources cached in the constructor.
     */
    private String getString(int resId) {
        return resources.getString(resId);
    }
}
