/*
 * Builds launcher setting shortcuts and toggles several launcher settings. A table of rows holds,
 * in order, a title string resource, an icon drawable, an action string and a theme icon name.
 * Lookups by title compare against each row's resolved string, lookups by action compare the
 * action column, and each returns the first matching row or a default. createShortcutInfo turns a
 * title into a ShortcutInfo with icon and intent, and addShortcut places it on a screen, stores it
 * in the database and adds its view. The static toggles flip a SettingsManager or wallpaper
 * setting, apply it to the launcher views and toast a message from the matching getter, which
 * reads the state after the change.
 */
package com.nd.hilauncherdev.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.data.icon.theme.ThemeIconLoader;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.kitset.util.ActivityHelper;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.ItemViewTag;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.ShortcutFactory;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.model.ViewItem;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;

/**
 * 桌面设置类快捷方式
 */
public class ShortcutHelper {
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static ShortcutHelper instance;

    private ShortcutHelper() {
    }

    public static ShortcutHelper getInstance() {
        if (instance == null) {
            instance = new ShortcutHelper();
        }
        return instance;
    }

    /**
     * 安装快捷方式
     */
    public static void installShortcut(Context context, Intent shortcutIntent,
                                       int drawableId, String desc) {
        // The target intent, label and icon resource travel as standard shortcut extras on a
        // broadcast with the launcher's own install action.
        Intent.ShortcutIconResource siResource = Intent.ShortcutIconResource
                .fromContext(context, drawableId);
        Intent shortCutIntent = new Intent(
                "com.nd.pandahome.install_shortcut");
        // The conventional install-shortcut extra asking the receiver not to add a second copy of
        // an existing shortcut.
        shortCutIntent.putExtra("duplicate", false);
        shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, desc);// 显示的名字
        shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                siResource);// 图标
        shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);// 意图
        context.sendBroadcast(shortCutIntent);
    }

    /**
     * Places the shortcut on whatever screen the workspace currently shows.
     */
    public ShortcutInfo addShortcut(Launcher launcher, int x, int y, String action) {
        return addShortcut(launcher, x, y, action, launcher.getWorkspace().getCurrentScreen());
    }

    /**
     * 添加系统设置的快捷方式
     *
     * @param shortcutAction    快捷方式的名称
     */
    public ShortcutInfo addShortcut(Launcher launcher, int x, int y, String shortcutAction, int sceneId) {
        Workspace workspace = launcher.getWorkspace();
        // createShortcutInfo treats its second argument as a title, so shortcutAction must be the
        // resolved title text of a table row rather than an action string.
        ShortcutInfo shortcutInfo = createShortcutInfo(launcher, shortcutAction);
        shortcutInfo.container = -100L;// 放在桌面上
        shortcutInfo.cellX = x;
        shortcutInfo.cellY = y;
        // CellLayoutConfig derives the span from a 1x1 request, so the stored span may differ from
        // 1x1.
        int span[] = CellLayoutConfig.getSpan(1, 1, shortcutInfo);
        shortcutInfo.spanX = span[0];
        shortcutInfo.spanY = span[1];

        // The same sceneId is stored on the item and used as the screen for addInScreen, so the
        // saved position and the shown position agree.
        shortcutInfo.screen = sceneId;
        // The item is written to the database first, then its view is created and added at the
        // stored cell and span.
        LauncherModel.addItemToDatabase(launcher, shortcutInfo, false);
        View view = ShortcutFactory.createShortcutView(launcher, shortcutInfo);

        workspace.addInScreen(view, sceneId, shortcutInfo.cellX, shortcutInfo.cellY, shortcutInfo.spanX, shortcutInfo.spanY);
        return shortcutInfo;
    }

    /**
     * The title must equal a row's resolved title string. A title outside the table leaves iconId
     * at -1 and the action empty.
     */
    public ShortcutInfo createShortcutInfo(Context context, String title) {
        Resources res = context.getResources();
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.customIcon = false;
        shortcutInfo.title = title;
        int iconId = getIconResId(context, title);
        shortcutInfo.iconResource = Intent.ShortcutIconResource.fromContext(context, iconId);
        // Both builders in this class set the same item type.
        shortcutInfo.itemType = 2015;
        String action = String.valueOf(getActionByTitle(context, title));
        String iconName = getIconName(context, title);
        // Every table row has a non-empty theme icon name, so the bundled drawable path is reached
        // only when no row matches the title.
        if (StringUtils.isEmpty(iconName)) {
            shortcutInfo.iconBitmap = BitmapUtils.drawableToBitmap(res.getDrawable(iconId));
        } else {
            shortcutInfo.iconBitmap = ThemeIconLoader.getIcon(shortcutInfo, null, iconName);
        }
        // The intent carries only the row's action string; for example, the all-apps title yields
        // an Intent with action com.nd.android.launcher91.OPEN_DRAWER.
        shortcutInfo.intent = new Intent(action);
        return shortcutInfo;
    }

    // 获取快捷方式图标资源
    public int getIconResId(Context context, String title) {
        // The result is -1 when no row matches. Titles are resolved from resources on every call,
        // so matching follows the current locale's strings.
        int result = -1;
        Resources res = context.getResources();
        for (Object[] item : shortcutTable) {
            if (res.getString((Integer) item[0]).equals(title)) {
                result = (Integer) item[1];
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first matching row's theme icon name, or an empty string when none matches. Two
     * rows, scan and exit scene, share the same icon name.
     */
    public String getIconName(Context context, String title) {
        String result = "";
        Resources res = context.getResources();
        for (Object[] item : shortcutTable) {
            if (res.getString((Integer) item[0]).equals(title)) {
                result = (String) item[3];
                break;
            }
        }
        return result;
    }

    /**
     * Matches on the action column; a null or unknown action matches no row and gives an empty
     * string.
     */
    public String getIconNameByAction(String action) {
        String result = "";
        for (Object[] item : shortcutTable) {
            if (item[2].equals(action)) {
                result = (String) item[3];
                break;
            }
        }
        return result;
    }

    /**
     * Returns the action column of the first row whose resolved title equals the given title, or
     * an empty string.
     */
    private String getActionByTitle(Context context, String title) {
        String result = "";
        Resources res = context.getResources();
        for (Object[] item : shortcutTable) {
            if (res.getString((Integer) item[0]).equals(title)) {
                result = (String) item[2];
                break;
            }
        }
        return result;
    }

    /**
     * Unlike createShortcutInfo, no icon resource or bitmap is set. An action not in the table
     * gives an empty title, but the intent still uses that action.
     */
    public ShortcutInfo createShortcutInfoByAction(Context context, String action) {
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.customIcon = false;
        shortcutInfo.title = getTitleByAction(context, action);
        shortcutInfo.itemType = 2015;
        shortcutInfo.intent = new Intent(action);
        return shortcutInfo;
    }

    /**
     * 根据快捷动作获取名称
     */
    public String getTitleForAction(Context context, String action) {
        return getTitleByAction(context, action);
    }

    /**
     * Resolves the title of the first row with this action; for example,
     * com.nd.android.launcher91.SCENE_EXIT_SCENE yields the scene_exit_scene string.
     */
    private String getTitleByAction(Context context, String action) {
        Resources res = context.getResources();
        for (Object[] item : shortcutTable) {
            if (item[2].equals(action)) {
                String result = res.getString((Integer) item[0]);
                return result;
            }
        }
        return "";
    }

    // 快捷方式数据
    Object[][] shortcutTable = {
            {R.string.dockbar_dock_drawer, R.drawable.main_dock_allapps, "com.nd.android.launcher91.OPEN_DRAWER", "main_dock_allapps"},
            {R.string.main_dock_notification_name, R.drawable.main_dock_notification, "com.nd.android.launcher91.NOTIFICATION_SWITCH", "main_dock_notification"},
            {R.string.main_dock_transition_effect, R.drawable.main_dock_transition_effect, "com.nd.android.launcher91.TRANSITION_EFFECT", "main_dock_transition_effect"},
            {R.string.main_dock_icon_mask, R.drawable.main_dock_icon_mask, "com.nd.android.launcher91.ICON_MASK_SWITCH", "main_dock_icon_mask"},
            {R.string.main_dock_home_settings, R.drawable.main_dock_home_settings, "com.nd.android.launcher91.HOME_SETTINGS", "main_dock_home_settings"},
            {R.string.main_dock_screen_preview, R.drawable.main_dock_screen_preview, "com.nd.android.launcher91.SCREEN_PREVIEW", "main_dock_screen_preview"},
            {R.string.main_dock_notification_bar, R.drawable.main_dock_notification_bar, "com.nd.android.launcher91.NOTIFICATION_BAR", "main_dock_notification_bar"},
            {R.string.main_dock_drawer_myphone, R.drawable.main_dock_drawer_myphone, "com.nd.android.launcher91.DRAWER_MYPHONE", "main_dock_drawer_myphone"},
            {R.string.panda_widget_offscreen, R.drawable.main_dock_offscreen, "com.nd.android.launcher91.SETTING_WIDGET_OFFSCREEN", "main_dock_offscreen"},
            {R.string.panda_widget_flashlight, R.drawable.main_dock_flashlight, "com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT", "main_dock_flashlight"},
            {R.string.wifi_set, R.drawable.dockbar_wifi_choose, "com.nd.android.launcher91.SETTING_WIFI_ONEKEY", "dockbar_wifi_choose"},
            {R.string.widget_memoryclean, R.drawable.dockbar_onekey_clean, "com.nd.android.launcher91.SETTING_ONEKEY_CLEAN", "dockbar_onekey_clean"},
            {R.string.sys_data_connection, R.drawable.dockbar_gprs_on, "com.nd.android.launcher91.SETTING_CONN_DATA", "dockbar_gprs_on"},
            {R.string.sys_ring_mode, R.drawable.dockbar_ring_mode, "com.nd.android.launcher91.SETTING_RING_MODE_TRI", "dockbar_ring_mode"},
            {R.string.main_desktop_menu, R.drawable.main_dock_desktop_menu, "com.nd.android.launcher91.OPEN_DESKTOP_MENU", "main_dock_desktop_menu"},
            {R.string.twodimensioncode_scan, R.drawable.main_dock_twodimensioncode_scan, "com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN", "main_dock_twodimensioncode_scan"},
            {R.string.scene_exit_scene, R.drawable.main_dock_twodimensioncode_scan, "com.nd.android.launcher91.SCENE_EXIT_SCENE", "main_dock_twodimensioncode_scan"},
            {R.string.settings_advanced_move_home_icon_title, R.drawable.move_desk_item_icon, "com.nd.android.launcher91.MOVE_DESK_ITEM", "move_desk_item_icon"},
            {R.string.menu_sec_one_key_shutdown, R.drawable.one_key_shutdown_icon, "com.nd.android.launcher91.ONE_KEY_SHUTDOWN", "one_key_shutdown_icon"},
            {R.string.menu_sec_one_key_reboot, R.drawable.one_key_reboot_icon, "com.nd.android.launcher91.ONE_KEY_REBOOT", "one_key_reboot_icon"},
            {R.string.menu_sec_one_key_screenshot, R.drawable.one_key_screencapture_icon, "com.nd.android.launcher91.ONE_KEY_SCREENCAPTURE", "one_key_screencapture_icon"},
            {R.string.settings_personal_update_check, R.drawable.update_check_icon, "com.nd.android.launcher91.SETTING_UPDATE_CHECK", "update_check_icon"},

            {R.string.custom_intent_felink_family, R.drawable.ic_shortcut91_felink_family, "com.nd.android.launcher91.FELINK_FAMILY", "ic_shortcut91_felink_family"},
            {R.string.custom_intent_91_club, R.drawable.ic_shortcut91_91_club, "com.nd.android.launcher91.91_CLUB", "ic_shortcut91_91_club"},
            {R.string.custom_intent_du_app_center, R.drawable.ic_shortcut91_du_app_center, "com.nd.android.launcher91.DU_APP_CENTER", "ic_shortcut91_du_app_center"}
    };

    /**
     * 判断当前Action是否在当前版本下支持
     */
    public boolean isActionSupported(Context context, String action) {
        // Returns false for every context and action.
        return false;
    }

    /**
     * True only for an ItemViewTag whose type is TYPE_SETTING.
     */
    public boolean isLauncherItemTag(Object tag) {
        return tag != null && tag instanceof ItemViewTag
                && ((ItemViewTag) tag).type == ItemViewTag.TYPE_SETTING;
    }

    public boolean isViewTagged(ViewItem info) {
        // A null item or a view-less item gives false before the tag is read.
        return info != null && info.getView() != null // 安全处理
                && isLauncherItemTag(info.getView().getTag());
    }

    /**
     * 通知栏开关
     */
    public static void toggleStatusBar(final Launcher launcher, SettingsManager settingsManager) {
        // While a scene is active, only a toast is shown and the setting is left unchanged.
        if (LauncherHolder.isOnScene()) {
            Toast.makeText(launcher, R.string.scene_mask_support, Toast.LENGTH_SHORT).show();
            return;
        }
        int paddingTop = 0;
        boolean showStatusBar = settingsManager.isNotificationBarShown();
        // The stored flag is flipped and applied together. The top padding becomes the status bar
        // height when the bar is shown, so the drawer content sits below it.
        if (showStatusBar) { // 显示状态
            settingsManager.setNotificationBarShown(false);
            ActivityHelper.setStatusBarShown(launcher, false);
            paddingTop = 0;
        } else {
            settingsManager.setNotificationBarShown(true);
            ActivityHelper.setStatusBarShown(launcher, true);
            paddingTop = launcher.getResources().getDimensionPixelSize(
                    R.dimen.status_bar_height);
        }

        DrawerMainView drawerMainView = (DrawerMainView) launcher.getDrawer();
        // Without a drawer the setting still changes, but no padding is adjusted and no toast is
        // shown.
        if(drawerMainView != null){
            drawerMainView.setPadding(drawerMainView.getPaddingLeft(), paddingTop, drawerMainView.getPaddingRight(), drawerMainView.getPaddingBottom());
            drawerMainView.getContentView().refreshLayout();
            Toast.makeText(launcher, getStatusBarToggleText(launcher.getResources(), settingsManager), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取通知栏开关的提示文本
     */
    public static CharSequence getStatusBarToggleText(Resources resources, SettingsManager settingsManager) {
        // Called after the toggle, so the text describes the new state: disabled text when the bar
        // is hidden, enabled text otherwise.
        boolean showStatusBar = settingsManager.isNotificationBarShown();
        CharSequence msg;
        if (!showStatusBar) {
            msg = resources.getString(R.string.main_dock_notification_name_disabled);
        } else {
            msg = resources.getString(R.string.main_dock_notification_name_enabled);
        }
        return msg;
    }

    /**
     * 设置状态栏是否隐藏
     */
    public static void applyStatusBarState(Launcher launcher, SettingsManager settingsManager) {
        // Applies the stored state without changing it, using the same padding rule as
        // toggleStatusBar.
        int paddingTop = 0;
        boolean showStatusBar = settingsManager.isNotificationBarShown();
        if (showStatusBar) { // 显示状态
            ActivityHelper.setStatusBarShown(launcher, true);
            paddingTop = launcher.getResources().getDimensionPixelSize(
                    R.dimen.status_bar_height);
        } else {
            ActivityHelper.setStatusBarShown(launcher, false);
            paddingTop = 0;
        }
        DrawerMainView drawerMainView = (DrawerMainView) launcher.getDrawer();
        // The drawer refresh and the layout requests on the drag layer and dockbar happen only
        // when a drawer exists.
        if(drawerMainView != null){
            drawerMainView.setPadding(drawerMainView.getPaddingLeft(), paddingTop, drawerMainView.getPaddingRight(), drawerMainView.getPaddingBottom());
            drawerMainView.getContentView().refreshLayout();
            launcher.getDragLayer().requestLayout();
            launcher.dockbar.requestLayout();
        }
    }

    public static void toggleWallpaperMove(Launcher launcher, SettingsManager settingsManager) {
        // The stored flag is inverted, then read back, so the workspace follows whatever
        // WallpaperUtils reports after the write.
        boolean wallpaperMoveEnabled = WallpaperUtils.isWallpaperRolling(launcher);
        WallpaperUtils.setWallpaperMoveEnabled(launcher, !wallpaperMoveEnabled);
        Workspace workspace = launcher.getWorkspace();
        boolean enable = WallpaperUtils.isWallpaperRolling(launcher);
        if (enable) {
            workspace.enableWallpaperMove();
        } else {
            workspace.disableWallpaperMove();
        }
        Toast.makeText(launcher, getWallpaperMoveMessage(launcher, launcher.getResources()), Toast.LENGTH_SHORT).show();
    }

    public static CharSequence getWallpaperMoveMessage(Context context, Resources resources) {
        boolean wallpaperMoveStatuas = WallpaperUtils.isWallpaperRolling(context);
        // The on or off word is inserted into the success format string; for example, an enabled
        // state fills it with the common_button_enabled text.
        String txt = resources.getString(wallpaperMoveStatuas ? R.string.common_button_enabled : R.string.common_button_closed);
        String message = resources.getString(R.string.main_dock_wallpaper_move_success, txt).toString();
        return message;
    }

    /**
     * 处理图标遮罩设置
     */
    public static void toggleIconMask(Launcher launcher, SettingsManager settingsManager) {
        // When the theme cannot use icon masks, nothing changes but the toast still shows the
        // unsupported message. Otherwise the icon cache is cleared so icons built under the old
        // mask setting are not reused.
        if (!ThemeSettings.getInstance(LauncherHolder.getApplicationContext()).isIconMaskUnsupported()) {
            boolean enableMask = settingsManager.isIconMaskEnabled();
            settingsManager.setIconMaskEnabled(launcher, !enableMask);
            LauncherHolder.getIconCache().clearCache();
        }
        Toast.makeText(launcher, getIconMaskMessage(launcher.getResources(), settingsManager), Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取处理掩模后的提示文本
     */
    public static CharSequence getIconMaskMessage(Resources resources, SettingsManager settingsManager) {
        // The unsupported case is checked first, so it wins over the stored mask flag.
        if (ThemeSettings.getInstance(LauncherHolder.getApplicationContext()).isIconMaskUnsupported())
            return resources.getString(R.string.main_dock_icon_mask_unsupport);
        else if (settingsManager.isIconMaskEnabled())
            return resources.getString(R.string.main_dock_icon_mask_enabled);
        else
            return resources.getString(R.string.main_dock_icon_mask_disabled);
    }

    public static void switchScreenEffect(Launcher launcher, SettingsManager settingsManager) {
        final String[] mScreenEffectArray = launcher.getResources().getStringArray(R.array.settings_common_effects_screen_array);
        // Effects cycle through the array and wrap around: with 5 effects and a stored index of 4,
        // (4 + 1) % 5 gives 0, the first effect. The stored value is used as an index into this
        // array.
        int currentEffect = (settingsManager.getScreenEffect() + 1) % mScreenEffectArray.length;
        settingsManager.setScreenEffect(currentEffect);
        Toast.makeText(launcher, launcher.getString(R.string.launcher_edit_effect_switch_tips, mScreenEffectArray[currentEffect]), Toast.LENGTH_SHORT).show();
    }

    /**
     * 处理桌面锁定/解锁操作
     */
    public static void toggleDesktopLock(Launcher launcher, SettingsManager settingsManager) {
        // The setting is flipped first, and the lock manager then acts on the old value: a locked
        // desktop is unlocked, an unlocked one is locked.
        boolean locked = settingsManager.isDesktopLocked();
        settingsManager.setDesktopLocked(!locked);
        if (locked)
            launcher.desktopLockManager.unlock(true);
        else
            launcher.desktopLockManager.lock(true);
    }
}
