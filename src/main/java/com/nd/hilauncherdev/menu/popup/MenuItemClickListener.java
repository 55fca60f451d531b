/*
 * Runs the action for a tapped menu grid item: it closes the popup first, then, if the position
 * passes the edit-permission check, dispatches on the position. Positions follow the order of
 * MenuItemConfig.itemKeys used to build the grid.
 */
package com.nd.hilauncherdev.menu.popup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.prompt.PromptItemView;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.menu.SystemSettingsActivity;
import com.nd.hilauncherdev.menu.share.core.ScreenShotSharer;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.settings.scene.HomeSceneModeSettingsActivity;

/**
 * Handles clicks on the menu items.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final LauncherMenuPopup popup;
    
    MenuItemClickListener(LauncherMenuPopup popup){
        this.popup=popup;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first closes the menu even when the item is not allowed and nothing else
        // happens.
        popup.popupWindow.dismiss();
        if (view instanceof PromptItemView) {
            ((PromptItemView) view).setPromptState(1);
        }
        if (popup.isItemAllowed(position)) {
            switch (position) {
                // Position 0 opens the app list, 1 shows page 0 of the launcher menu, 2 shares a
                // screenshot, 3 opens settings, 4 opens scene settings and 5 exits the scene.
                case 0:
                    popup.launcher.openAppList();
                    break;
                case 1:
                    popup.launcher.getMenu().showPage(0);
                    break;
                case 2:
                    // Screenshot sharing needs storage, so without an SD card only a toast is
                    // shown.
                    if (NetworkUtils.isSdCardAvailable()) {
                        ScreenShotSharer shotSharer = new ScreenShotSharer(popup.launcher);
                        shotSharer.start();
                    } else {
                        ToastUtils.show(popup.launcher, R.string.storage_sd_no_found_err);
                    }
                    break;
                case 3:
                    Intent intent = new Intent(popup.launcher, SystemSettingsActivity.class);
                    // Starts settings in a new task, resetting that task if needed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    popup.launcher.startActivity(intent);
                    break;
                case 4:
                    Intent scenesIntent = new Intent();
                    scenesIntent.setClass(popup.launcher, HomeSceneModeSettingsActivity.class);
                    popup.launcher.startActivity(scenesIntent);
                    break;
                case 5:
                    HomeSceneUtil.exitScene(popup.launcher);
                    break;
            }
        }
    }
}
