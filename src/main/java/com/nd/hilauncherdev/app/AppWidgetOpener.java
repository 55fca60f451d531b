/*
 * Dispatches a tap on a launcher setting shortcut by comparing its intent action with names built
 * from one shared prefix. The first matching branch wins, and an action that matches none reaches
 * AppCache with mode 0.
 */
package com.nd.hilauncherdev.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.ActivityStarter;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.shortcut.ShortcutHelper;

/**
 * Opens the launcher's own setting shortcuts (item types 2015 and 2026) by their action: the
 * launcher toggles run here; everything else goes to AppCache (switches, then plain intents).
 */
public class AppWidgetOpener {

    private static final String PREFIX = "com.nd.android.launcher91.";
    private static final AppWidgetOpener INSTANCE = new AppWidgetOpener();

    public static AppWidgetOpener getInstance() {
        return INSTANCE;
    }

    public void open(View v, ShortcutInfo info) {
        Context context = v.getContext();
        // With no intent the action is empty, and a null action becomes the text "null". Either
        // way no named action matches, so the tap reaches AppCache.
        String action = info.intent == null ? "" : String.valueOf(info.intent.getAction());
        Launcher launcher = LauncherHolder.getLauncher();
        SettingsManager settings = SettingsManager.getInstance();
        // The three toggles need the running launcher. While none is held, they skip to the home
        // settings check and then to AppCache.
        if (launcher != null && (PREFIX + "NOTIFICATION_SWITCH").equals(action)) {
            ShortcutHelper.toggleStatusBar(launcher, settings);
        } else if (launcher != null && (PREFIX + "TRANSITION_EFFECT").equals(action)) {
            ShortcutHelper.switchScreenEffect(launcher, settings);
        } else if (launcher != null && (PREFIX + "ICON_MASK_SWITCH").equals(action)) {
            ShortcutHelper.toggleIconMask(launcher, settings);
        } else if ((PREFIX + "HOME_SETTINGS").equals(action)) {
            ActivityStarter.startActivity(context,
                    new Intent().setClassName(context, "com.nd.hilauncherdev.settings.HomeSettingsActivity"));
        } else {
            AppCache.getInstance().startApp(context, info, 0);
        }
    }
}
