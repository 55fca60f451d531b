/*
 * Handles a tap in the screen grid-size list: the first three rows store a preset column/row pair,
 * and the fourth opens the custom rows-and-columns dialog that the activity builds. The list popup
 * is dismissed in both cases, and the activity's package-level dialog fields are read and written
 * directly.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;

class CountxyItemClickListener implements AdapterView.OnItemClickListener {
    final LauncherLayoutSettingsActivity activity;

    CountxyItemClickListener(LauncherLayoutSettingsActivity launcherLayoutSettingsActivity) {
        activity = launcherLayoutSettingsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {

        // 前三项为预设行列，第四项弹出自定义行列对话框
        if (position != 3) {

            // Index 0 holds the column count and index 1 the row count, matching
            // syncRowsColsViews, so position 1 gives 4 columns by 5 rows.
            int[] countxy = new int[2];
            switch (position) {
                case 0:
                    countxy[0] = 4;
                    countxy[1] = 4;
                    break;
                case 1:
                    countxy[0] = 4;
                    countxy[1] = 5;
                    break;
                case 2:
                    countxy[0] = 5;
                    countxy[1] = 5;
                    break;
                // Any other position except 3 falls back to 4x4.
                default:
                    countxy[0] = 4;
                    countxy[1] = 4;
                    break;

            }
            // Both the chosen index and the concrete pair are stored, and
            // updateScreenCountxySummary reads the index to pick the label.
            SettingsManager.getInstance().setScreenCountxy(position);
            SettingsManager.getInstance().setScreenCountxyArray(countxy);
            activity.updateScreenCountxySummary(position);
            activity.popupDialog.dismiss();
        } else {
            // showRowsColsDialog creates the builder on first use and sets its content, so it must
            // run before create().
            activity.showRowsColsDialog();

            activity.rowsColsDialog = activity.customDialogBuilder.create();
            activity.rowsColsDialog.show();

            // 设置Dialog显示的布局
            WindowManager.LayoutParams layoutParams = activity.rowsColsDialog.getWindow().getAttributes();
            // Fixes the dialog height at 250 dp converted to pixels for this density; the window
            // attributes are edited after show() and written back with setAttributes.
            layoutParams.height = DisplayUtils.dipToPx(activity.getContext(), 250.0F);
            ((LinearLayout) activity.rowsColsDialog.findViewById(R.id.common_dialog_custom_view_layout)).setPadding(0, 0,
                    0, 0);
            activity.rowsColsDialog.getWindow().setAttributes(layoutParams);

            activity.popupDialog.dismiss();
        }
    }
}
