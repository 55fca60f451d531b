/*
 * Maps the chosen item of a scene operation dialog to an action on the activity or SceneOperator.
 * The operateType, an R.array id, decides the item order. For types 0 and 1 the items are apply,
 * delete and download. For types 2 and 3 there is no apply item, so index 0 deletes and index 1
 * downloads. Any other index does nothing.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.DialogInterface;

import com.dorado.android.launcher91.R;

class SceneOperateDialogListener implements DialogInterface.OnClickListener {
    final int operateType;
    final SimpleScene scene;
    final SceneShopMainActivity activity;

    SceneOperateDialogListener(SceneShopMainActivity activity, int operateType, SimpleScene scene) {
        this.activity = activity;
        this.operateType = operateType;
        this.scene = scene;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (operateType == R.array.scene_select_dialog_operate_type_0
                || operateType == R.array.scene_select_dialog_operate_type_1) {
            // 无默认场景
            DebugLog.debug("SceneShopMainActivity",
                    "No default scene dialog, which : " + which);
            switch (which) {
                case 0:
                    activity.applyScene(this.scene);
                    break;
                case 1:
                    // Delete passes the activity both as the context and as the third argument of
                    // deleteScene.
                    SceneOperator.getInstance().deleteScene(activity, scene, activity);
                    break;
                case 2:
                    activity.downloadScene(this.scene);
                    break;
                default:
            }
        }
        // This is a separate if, not an else-if; because the four array ids differ, a type matches
        // only one group, so at most one switch runs.
        if (operateType == R.array.scene_select_dialog_operate_type_2
                || operateType == R.array.scene_select_dialog_operate_type_3) {
            // 有默认场景
            DebugLog.debug("SceneShopMainActivity",
                    "Default scene dialog, which : " + which);
            switch (which) {
                case 0:
                    SceneOperator.getInstance().deleteScene(activity, scene, activity);
                    break;
                case 1:
                    activity.downloadScene(this.scene);
                    break;
                default:
            }
        }
    }
}
