/*
 * Turns integer message codes into UI updates on SceneShopMainActivity, on the thread whose Looper
 * was current when the handler was built. Codes 1 and 2 refresh the local or online scene lists,
 * and codes 3 to 7 drive the progress dialog. Codes 8, 9, 16 and 17 set the online request state
 * and then call updateViewState. Codes 18 and 21 to 25 report problems by toast or by
 * HomeSceneUtil scene-state messages. Only msg.what is read; codes that are not listed, such as 10
 * to 15, 19 and 20, do nothing.
 */
package com.nd.hilauncherdev.scene.shop;

import android.os.Handler;
import android.os.Message;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.scene.SceneStateEnum;

class MainMessageHandler extends
        Handler {
    final SceneShopMainActivity activity;

    MainMessageHandler(SceneShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String text = this.activity.getResources().getString(
                R.string.scene_please_wait);
        // Codes 3 to 6 show the progress dialog with text for loading, download start, applying or
        // importing. Code 7 dismisses it, so every show must be followed by a 7.
        switch (msg.what) {
            // Codes 1 and 2 only refresh the lists; they touch neither requestState nor the
            // progress dialog.
            case 1:
                activity.refreshLocalScenes();
                break;
            case 2:
                activity.refreshOnlineScenes();
                break;
            case 3:
                // Codes 3 and 4 show the same scene_loading text.
                text = this.activity.getResources().getString(
                        R.string.scene_loading);
                activity.showProgress(text);
                break;
            case 4:
                text = this.activity.getResources().getString(
                        R.string.scene_loading);
                activity.showProgress(text);
                break;
            case 5:
                text = this.activity.getResources().getString(
                        R.string.scene_apply_scene_now);
                activity.showProgress(text);
                break;
            case 6:
                text = this.activity.getResources().getString(
                        R.string.scene_import_scene_now);
                activity.showProgress(text);
                break;
            case 7:
                activity.dismissProgress();
                break;
            case 8:
                // The state is assigned before updateViewState runs, so the view reads the new
                // value; codes 9, 16 and 17 keep the same order.
                activity.requestState = SceneShopMainActivity.OnlineRequestState.READY;
                activity.updateViewState();
                break;
            case 9:
                activity.requestState = SceneShopMainActivity.OnlineRequestState.REQUESTING;
                activity.updateViewState();
                break;
            case 16:
                activity.requestState = SceneShopMainActivity.OnlineRequestState.FAILURE;
                activity.updateViewState();
                break;
            case 17:
                activity.requestState = SceneShopMainActivity.OnlineRequestState.EMPTY;
                activity.updateViewState();
                break;
            case 18:
                // Code 18 shows its string through the activity's showToast, as do codes 21 to 23
                // with theirs.
                activity.showToast(R.string.scene_apt_file_invalid);
                break;
            case 21:
                activity.showToast(R.string.scene_network_not_available);
                break;
            case 22:
                activity
                        .showToast(R.string.scene_external_storage_no_found_for_apply);
                break;
            case 23:
                activity
                        .showToast(R.string.scene_external_storage_no_found_for_delete);
                break;
            case 24:
                // Codes 24 and 25 pass the application context to HomeSceneUtil.showSceneState
                // with ERROR_SCENE_NOT_EXITS or ERROR_SCENE_INVALID.
                HomeSceneUtil.showSceneState(activity.getApplicationContext(),
                        SceneStateEnum.ERROR_SCENE_NOT_EXITS);
                break;
            case 25:
                HomeSceneUtil.showSceneState(activity.getApplicationContext(),
                        SceneStateEnum.ERROR_SCENE_INVALID);
                break;
            default:
        }
    }
}
