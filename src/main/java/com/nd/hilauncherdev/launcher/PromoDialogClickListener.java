/*
 * Click handler for the install button of a promotion dialog. When LauncherPromoHelper has a
 * promotion item, it records a business click for that item and opens the item's market details
 * page. The dialog is dismissed whether or not an item was found.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nd.android.launcherbussinesssdk.ad.recommend.model.RecommendItem;
import com.nd.android.launcherbussinesssdk.ad.recommend.stat.BusinessClickRecorder;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * "Install" in the promotion dialog: records the click and opens the item's market page.
 */
class PromoDialogClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String tag;

    PromoDialogClickListener(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public void onClick(DialogInterface dialog, int which) {
        RecommendItem item = LauncherPromoHelper.getPromoItem();
        if (item != null) {
            BusinessClickRecorder.record(context, item);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.packageName));
            // NEW_TASK is needed because the stored context need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startActivitySafely(context, intent);
        }
        // Reached even when there is no item, so the button always closes the dialog.
        dialog.dismiss();
    }
}
