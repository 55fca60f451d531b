/*
 * The activity passed in is not kept; a click only dismisses the dialog that sent it.
 */
package com.nd.hilauncherdev.settings.scene;

import android.content.DialogInterface;

/**
 * Closes the reset confirmation.
 */
class ResetCancelListener implements DialogInterface.OnClickListener {
    ResetCancelListener(HomeSceneModeSettingsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
