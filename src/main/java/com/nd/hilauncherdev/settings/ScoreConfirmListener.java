/*
 * Rate button of the rating dialog: it dismisses the dialog and opens the market details page for
 * this app's own package name.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * "Rate": opens this app's page in the market.
 */
class ScoreConfirmListener implements DialogInterface.OnClickListener {
    private final HomeSettingsActivity activity;

    ScoreConfirmListener(HomeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // NEW_TASK lets the market screen start in a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startActivitySafely(activity, intent);
    }
}
