/*
 * Maps three swipe gestures (up, down, repeated down) to a configured action and carries it out.
 * Each public entry passes a settings key to performGestureAction. That method reads the action
 * code, and the chosen app when needed, from SettingsManager, hides the wallpaper widget and
 * dispatches. Codes 1 and 3 start the app's stored intent, code 2 builds a shortcut from the
 * stored intent's action and starts it through AppCache, and code 4 opens the top menu for swipe
 * down or the search screen for swipe up. The handler keeps no state of its own.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.graphics.Rect;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.AppCache;
import com.nd.hilauncherdev.app.AppLaunchItem;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.ActivityStarter;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.search.SearchActivity;
import com.nd.hilauncherdev.settings.SettingsManager;

public class GestureActionHandler {

    private static GestureActionHandler instance;

    private GestureActionHandler() {
    }

    /**
     * Lazily created singleton without locking; the instance has no fields, so any instance
     * behaves the same.
     */
    public static GestureActionHandler getInstance() {
        if (instance == null) {
            instance = new GestureActionHandler();
        }
        return instance;
    }

    public void onGestureUp(Launcher launcher) {
        performGestureAction("settings_personal_gesture_up", launcher);
    }

    public void onGestureDown(Launcher launcher) {
        performGestureAction("settings_personal_gesture_down", launcher);
    }

    public void onGestureDownRepeat(Launcher launcher) {
        performGestureAction("settings_personal_double_gesture_down", launcher);
    }

    public void clearState() {
    }

    private void performGestureAction(String settingsStr, Launcher launcher) {
        int action = -1;
        if ("settings_personal_gesture_down".equals(settingsStr)) {
            action = SettingsManager.getInstance().getGestureDownAction();
        } else if ("settings_personal_gesture_up".equals(settingsStr)) {
            action = SettingsManager.getInstance().getGestureUpAction();
        } else if ("settings_personal_double_gesture_down".equals(settingsStr)) {
            action = SettingsManager.getInstance().getGestureDoubleDownAction();
        }
        // -1 means no action: it stays -1 for an unrecognized key, and a stored setting of -1 also
        // ends the call here, before the wallpaper widget is hidden.
        if (action == -1) {
            return;
        }


        // The wallpaper widget is hidden before dispatch for every configured action, including
        // codes the switch ignores.
        if (launcher != null) {
            launcher.hideWallpaperWidget();
        }
        switch (action) {
            case 1:
            case 3: {
                SerializableAppInfo serializableAppInfo = null;
                if ("settings_personal_gesture_up".equals(settingsStr)) {
                    serializableAppInfo = SettingsManager.getInstance().getGestureUpApp();
                } else if ("settings_personal_gesture_down".equals(settingsStr)) {
                    serializableAppInfo = SettingsManager.getInstance().getGestureDownApp();
                } else if ("settings_personal_double_gesture_down".equals(settingsStr)) {
                    serializableAppInfo = SettingsManager.getInstance().getGestureDoubleDownApp();
                }

                // Codes 1 and 3 share this branch; when no app or no intent is stored, nothing
                // starts and control drops to the break after the block.
                if (serializableAppInfo != null && serializableAppInfo.intent != null) {
                    // Gives the stored intent a fixed zero-size source rectangle at (10,10) before
                    // launch.
                    serializableAppInfo.intent.setSourceBounds(new Rect(10, 10, 10, 10));
                    ActivityStarter.startActivity(launcher, serializableAppInfo.intent);
                    break;
                }
            }
            break;
            case 2: {
                SerializableAppInfo serializableAppInfo = null;
                if ("settings_personal_gesture_up".equals(settingsStr)) {
                    serializableAppInfo = SettingsManager.getInstance().getGestureUpApp();
                } else if ("settings_personal_gesture_down".equals(settingsStr)) {
                    serializableAppInfo = SettingsManager.getInstance().getGestureDownApp();
                } else if ("settings_personal_double_gesture_down".equals(settingsStr)) {
                    serializableAppInfo = SettingsManager.getInstance().getGestureDoubleDownApp();
                }
                if (serializableAppInfo != null) {
                    // ShortcutHelper turns only the stored intent's action string into a
                    // ShortcutInfo, which is registered with AppCache before startApp launches it.
                    ShortcutInfo shortcutInfo = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance()
                            .createShortcutInfoByAction(launcher, serializableAppInfo.intent.getAction());
                    AppCache.getInstance().register(new AppLaunchItem(shortcutInfo));
                    AppCache.getInstance().startApp(launcher, shortcutInfo, 0);
                }
            }
            break;
            case 4: {
                // Code 4 acts only for single swipes; on a repeated swipe down it does nothing.
                if ("settings_personal_gesture_down".equals(settingsStr)) {
                    //下滑
                    launcher.showTopMenu();
                } else if ("settings_personal_gesture_up".equals(settingsStr)) {
                    Intent intent = new Intent(launcher, SearchActivity.class);
                    // The search screen is opened with from=4 and focus requested, started for
                    // result with request code 11005 on the launcher from LauncherHolder rather
                    // than the passed one.
                    intent.putExtra("from", 4);
                    intent.putExtra("focusable", true);
                    IntentUtils.startActivityForResult(LauncherHolder.getLauncher(), intent,
                            11005);
                    LauncherHolder.getLauncher().overridePendingTransition(R.anim.activity_start_anim_in,
                            R.anim.activity_anim_out);
                }
            }
            break;
            default:
                break;
        }
    }

}
