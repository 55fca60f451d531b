/*
 * Handles install-result messages for LocalThemeManagerActivity: on what 1 it closes the unzip
 * dialog and shows an install-failed toast, and other codes are ignored.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

class InstallResultHandler extends Handler {

    final LocalThemeManagerActivity managerActivity;

    InstallResultHandler(LocalThemeManagerActivity manageractivity) {
        managerActivity = manageractivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The extra what check inside case 1 means the dialog's tip id must also be 1;
                // otherwise the dialog stays open and no toast appears.
                if (managerActivity.unzipDialog != null && managerActivity.unzipDialog.isShowing()
                        && msg.what == (int) managerActivity.unzipDialog.getTipId()) {
                    managerActivity.unzipDialog.dismiss();
                    Toast.makeText(managerActivity.context, managerActivity.getString(R.string.install_fail), Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
        }
    }
}
