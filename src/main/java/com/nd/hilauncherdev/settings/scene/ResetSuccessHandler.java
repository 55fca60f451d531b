/*
 * Reacts to any message, whatever its what, by closing the progress dialog, finishing the settings
 * activity and restarting the launcher when one is held.
 */
package com.nd.hilauncherdev.settings.scene;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * After the reset: closes the progress dialog and restarts the launcher on the reset scene.
 */
class ResetSuccessHandler extends Handler {
    private final HomeSceneModeSettingsActivity activity;
    private final ProgressDialog progressDialog;

    ResetSuccessHandler(HomeSceneModeSettingsActivity activity, ProgressDialog progressDialog) {
        // Bound to the main looper, so the dialog and activity are touched on the UI thread even
        // when the message comes from a worker thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        progressDialog.dismiss();
        activity.finish();
        if (LauncherHolder.getLauncher() != null) {
            LauncherHolder.getLauncher().restartLauncher();
        }
    }
}
