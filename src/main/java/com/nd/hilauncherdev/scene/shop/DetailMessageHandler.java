/*
 * Turns integer message codes from the scene detail screen into UI actions on
 * SceneShopDetailActivity, on the thread whose Looper was current when the handler was built. It
 * rebinds the current scene, shows a progress dialog with apply or delete text, dismisses it,
 * resets to the ready state, or shows toasts and scene-state messages. Only msg.what is read, and
 * codes that are not listed, such as 10 to 15, do nothing.
 */
package com.nd.hilauncherdev.scene.shop;

import android.os.Handler;
import android.os.Message;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.scene.SceneStateEnum;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

class DetailMessageHandler extends
        Handler {
    final SceneShopDetailActivity activity;

    DetailMessageHandler(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String text = activity.getResources().getString(
                R.string.scene_please_wait);
        switch (msg.what) {
            case 1:
                // Code 1 redraws from activity.currentScene as it is when the message is handled,
                // not as it was when the message was sent.
                activity.bindSceneView(activity.currentScene);
                break;
            case 2:
                activity.showProgressDialog(activity.getResources().getString(
                        R.string.scene_apply_scene_now));
                break;
            case 3:
                activity.showProgressDialog(activity.getResources().getString(
                        R.string.scene_delete_scene_now));
                break;
            case 4:
                // Code 4 dismisses activity.progressDialog directly; it pairs with codes 2 and 3,
                // which show a dialog through showProgressDialog.
                activity.progressDialog.dismiss();
                break;
            case 5:

                activity.resetToReady();

                break;
            case 6:
                activity.showToast(R.string.scene_network_not_available);
                break;
            case 7:
                activity
                        .showToast(R.string.scene_external_storage_no_found_for_apply);
                break;
            case 8:
                activity.showToast(R.string.scene_cant_delete_scene_while_using);
                break;
            case 9:
                activity
                        .showToast(R.string.scene_external_storage_no_found_for_delete);
                break;
            // Codes 16 to 18 skip the activity's showToast helper: 16 calls ToastUtils with the
            // activity, and 17 and 18 pass the application context to
            // HomeSceneUtil.showSceneState.
            case 16:
                ToastUtils.show(activity,
                        R.string.scene_apply_failed);
                break;
            case 17:
                HomeSceneUtil.showSceneState(activity.getApplicationContext(),
                        SceneStateEnum.ERROR_SCENE_NOT_EXITS);
                break;
            case 18:
                HomeSceneUtil.showSceneState(activity.getApplicationContext(),
                        SceneStateEnum.ERROR_SCENE_INVALID);
                break;
            default:
        }
    }
}
