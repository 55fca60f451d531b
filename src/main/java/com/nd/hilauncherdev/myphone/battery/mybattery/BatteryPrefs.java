/*
 * Wraps one SharedPreferences file behind a static singleton, with typed getters and committing
 * setters plus named accessors for the lock, low-battery and charge-complete options. Every setter
 * commits synchronously, so the value is written when the setter returns.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The battery part's own settings, in the "intelligent_set" file the battery settings screens
 * use, kept apart from the launcher's "settings". The keys are the ones BatteryService and
 * UserPresentReceiver read.
 */
public class BatteryPrefs {
    /**
     * Rebuilt whenever a caller's application context differs from the cached one.
     */
    private static BatteryPrefs instance;
    private final SharedPreferences prefs;
    private final Context context;

    private BatteryPrefs(Context context) {
        // Keeping the application context rather than the caller's stops the static instance from
        // holding on to an activity.
        this.context = context.getApplicationContext();
        prefs = context.getApplicationContext().getSharedPreferences("intelligent_set", Context.MODE_PRIVATE);
    }

    public static synchronized BatteryPrefs getInstance(Context context) {
        // The identity comparison lets a different application context replace the cached
        // instance.
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new BatteryPrefs(context);
        return instance;
    }

    /**
     * The context argument is ignored; the file opened in the constructor is returned.
     */
    public SharedPreferences getSharedPreferences(Context context) {
        return prefs;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        // commit() writes synchronously, so on the main thread this call blocks until the file is
        // saved.
        prefs.edit().putInt(key, value).commit();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Private, so booleans are set only through the named setters below.
     */
    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    /** Free memory when the screen locks. */
    public boolean isLockCleanStorage() {
        return getBoolean("LockMemory", false);
    }

    public void setLockCleanStorage(boolean on) {
        putBoolean("LockMemory", on);
    }

    /** Wi-Fi and sync off while locked, back on when unlocked. */
    public boolean isLockCloseWifi() {
        return getBoolean("LockWifi", false);
    }

    public void setLockCloseWifi(boolean on) {
        putBoolean("LockWifi", on);
    }

    public boolean isLowBatteryRemind() {
        // Defaults differ: the two reminders default on, while the lock actions and auto-saving
        // default off.
        return getBoolean("SettingLowhit", true);
    }

    public void setLowBatteryRemind(boolean on) {
        putBoolean("SettingLowhit", on);
    }

    /** Switch to getLowBatteryModeId() when the level falls to LowhitSwitchValue. */
    public boolean isLowBatteryAutoSaving() {
        return getBoolean("LowhitSwitch", false);
    }

    public void setLowBatteryAutoSaving(boolean on) {
        putBoolean("LowhitSwitch", on);
    }

    public boolean isChargeCompleteRemind() {
        return getBoolean("SettingBatteryFullNotificationSwitch", true);
    }

    public void setChargeCompleteRemind(boolean on) {
        putBoolean("SettingBatteryFullNotificationSwitch", on);
    }

    public int getLowBatteryModeId() {
        // Gives mode id 1 when no mode has been picked.
        return getInt("lowhitSwitchMode", 1);
    }

    public String getLowBatteryTriggerSummary() {
        // Stored as a bare number and shown with a percent sign, so the default 30 reads "30%".
        return getInt("SettingLowhitValue", 30) + "%";
    }

    public String getPowerBelowSummary() {
        // Same format, with default 20 read as "20%".
        return getInt("LowhitSwitchValue", 20) + "%";
    }
}
