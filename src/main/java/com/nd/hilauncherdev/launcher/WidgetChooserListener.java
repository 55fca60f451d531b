/*
 * Turns a chooser row position into a widget tag and tries to build that widget, showing a toast
 * when no view can be made.
 */
package com.nd.hilauncherdev.launcher;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;

final class WidgetChooserListener implements DialogInterface.OnClickListener {
    final Launcher launcher;

    WidgetChooserListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int tag = -1;
        // Positions must match the row order in buildWidgetChooserAdapter; any other position
        // leaves tag at -1.
        switch (i) {
            case 0:
                // 意见反馈
                tag = 1011;
                break;
            case 1:
                // icon应用
                tag = 2014;
                break;
            default:
                break;
        }

        LauncherWidgetInfo info = LauncherWidgetHelper.createWidgetInfo(tag);
        // A tag with no table row gives a null info, so the click ends with no view and no toast.
        if (info != null) {
            View widgetView = LauncherWidgetHelper.createWidgetView(info, launcher);
            // 创建失败时提示
            if (widgetView == null) {
                Toast.makeText(launcher, String.format(launcher.getString(R.string.widget_error_add_failed), launcher.getString(R.string.application_name)), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
