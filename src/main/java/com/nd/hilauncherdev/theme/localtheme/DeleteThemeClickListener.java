/*
 * Responds to a click in the delete-theme dialog by removing the theme that
 * LocalThemeDetailActivity is showing; the route depends on the theme's type, and the clicked
 * button index is ignored.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.ProgressDialog2;
import com.nd.hilauncherdev.theme.ThemeManager;

class DeleteThemeClickListener implements DialogInterface.OnClickListener {
    final LocalThemeDetailActivity detailActivity;

    DeleteThemeClickListener(LocalThemeDetailActivity localthemedetailactivity) {
        detailActivity = localthemedetailactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        int state = detailActivity.theme.getThemeType();
        // Type 0 hands deletion to a DeleteThemeRunnable, wrapped in a ProgressDialog2 with the
        // delete title and waiting message; types other than 0 and 2 do nothing.
        if (state == 0) {
            new ProgressDialog2(
                    detailActivity.context,
                    detailActivity.context.getResources().getString(R.string.title_delete_theme),
                    detailActivity.context.getResources().getString(R.string.message_delete_theme_waiting),
                    new DeleteThemeRunnable(this));
        } else if (state == 2) {
            ThemeManager.getInstance().deleteTheme(detailActivity.context, detailActivity.theme.getId());
            detailActivity.needsCheck = true;

            Uri uri = Uri.fromParts("package", detailActivity.theme.getId(), null);
            // ACTION_DELETE on a package: URI built from the theme id asks the system to uninstall
            // that package; NEW_TASK lets a non-Activity context launch it.
            Intent intent = new Intent("android.intent.action.DELETE", uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            detailActivity.context.startActivity(intent);
        }
    }
}
