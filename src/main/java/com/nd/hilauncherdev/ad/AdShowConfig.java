package com.nd.hilauncherdev.ad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Which ad slots may show an ad, as the "ad_show_config" preferences say ("slot_<n>", off unless
 * set), and the last launch from the home screen, which the launcher's resume ad goes by.
 */
public class AdShowConfig {

    private static AdShowConfig instance;

    public static synchronized AdShowConfig get() {
        if (instance == null) {
            instance = new AdShowConfig();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("ad_show_config", Context.MODE_PRIVATE);
    }

    public boolean willShowAd(Context context, int slot) {
        return prefs(context).getBoolean("slot_" + slot, false);
    }

    /**
     * Notes what was launched from the given slot and when; a null intent launched nothing.
     */
    public static void logLauncherResumeInfo(Context context, Intent intent, int slot) {
        if (intent == null) {
            return;
        }
        String target = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        prefs(context).edit().putString("launched_package", target).putInt("launched_slot", slot)
                .putLong("launched_time", System.currentTimeMillis()).apply();
    }
}
