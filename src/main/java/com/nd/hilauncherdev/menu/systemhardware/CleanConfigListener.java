/*
 * Click handler for the clean-config entry: it shows a progress dialog on the activity, then
 * starts CleanConfigTask on a background thread. The dialog is stored in the activity's
 * progressDialog field, where the task can reach it through this listener.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.ProgressDialog;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

class CleanConfigListener implements View.OnClickListener {

    final PandaHomeCheckMainActivity activity;

    CleanConfigListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity
                .getString(R.string.scene_processing));
        activity.progressDialog.show();

        // 这里做旧配置清除任务...
        ThreadUtils.runInBackground(new CleanConfigTask(this));
    }

}
