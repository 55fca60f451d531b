/*
 * Handles a dialog button click that applies a scene. If the scene's id equals the current scene
 * id reported by HomeSceneUtil, it shows a toast and stops. Otherwise it hands itself to an
 * ApplySceneTask that ThreadUtils runs in the background.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.DialogInterface;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.scene.HomeSceneUtil;

class ApplySceneClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final SimpleScene scene;
    final SceneDownloadListener sceneCallback;
    final SceneOperator operator;

    ApplySceneClickListener(SceneOperator operator, Context context, SimpleScene scene,
                            SceneDownloadListener sceneCallback) {
        this.operator = operator;
        this.context = context;
        this.scene = scene;
        this.sceneCallback = sceneCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (HomeSceneUtil.getInstance(context).getCurrentSceneId().equals(
                scene.sceneId)) {
            // 如果是已经应用的场景，就不需要再次应用了
            ToastUtils.show(context, R.string.scene_msg_multip_apply);
            return;
        }
        // The task receives this listener, so it reads the operator, context, scene and callback
        // fields set once in the constructor; the click thread returns without waiting for the
        // apply to finish.
        ThreadUtils.runInBackground(new ApplySceneTask(this));
    }
}
