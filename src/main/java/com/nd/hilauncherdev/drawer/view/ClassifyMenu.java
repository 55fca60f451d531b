/*
 * Builds the drawer menu again on each show, as a dialog listing its items top to bottom. The edit
 * item is always there, delete only while apps are multi-selected, and restore is handled by its
 * own listener. Taps on edit and delete come back to onClick, which tells them apart by comparing
 * the tapped view with the stored items.
 */
package com.nd.hilauncherdev.drawer.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * <pre>
 * 抽屉菜单
 * The drawer's menu: edit mode on or off, deleting the selected apps from the drawer (while some
 * are selected) and restoring the drawer's arrangement.
 * </pre>
 */
class ClassifyMenu implements View.OnClickListener {
    final DrawerMainView launcher;
    private AlertDialog dialog;
    private TextView editItem;
    private TextView deleteItem;

    ClassifyMenu(DrawerMainView drawer) {
        launcher = drawer;
    }

    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    void dismiss() {
        dialog.dismiss();
    }

    void show() {
        dialog = new AlertDialog.Builder(launcher.getContext()).create();
        LinearLayout items = new LinearLayout(launcher.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        // The label is confirm while in edit mode and editable otherwise, and a tap flips the mode
        // either way.
        editItem = addItem(items, launcher.isEditMode() ? R.string.common_button_confirm : R.string.common_button_editable);
        editItem.setOnClickListener(this);
        if (launcher.isMultiSelecting()) {
            deleteItem = addItem(items, R.string.common_button_delete);
            deleteItem.setOnClickListener(this);
        }
        addItem(items, R.string.settings_backup_restore_dialog_title).setOnClickListener(new ClassifyRollbackClickListener(this, dialog));
        dialog.setView(items);
        dialog.show();
    }

    private TextView addItem(LinearLayout items, int text) {
        TextView item = new TextView(launcher.getContext());
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // The minimum height is 48 dp in pixels, so at density 2 it is 96 px.
        item.setMinHeight((int) (48 * launcher.getResources().getDisplayMetrics().density));
        items.addView(item);
        return item;
    }

    @Override
    public void onClick(View v) {
        // The menu closes before acting, so it never stays open behind the confirm dialog.
        dialog.dismiss();
        if (v == editItem) {
            // Mode 0 leaves edit mode, which also clears the selection in setEditMode.
            launcher.setEditMode(launcher.isEditMode() ? 0 : 1, true);
        } else if (v == deleteItem) {
            // The titles of the selected apps are joined by commas, for example "Mail, Maps", and
            // shown as the confirm dialog's message.
            StringBuilder names = new StringBuilder();
            for (Object o : launcher.selected) {
                names.append(names.length() > 0 ? ", " : "").append(((ShortcutInfo) o).title);
            }
            // The listener gets the source now shown, the first selected app and the whole
            // selection.
            DialogFactory.createConfirmDialog(launcher.launcherContext, launcher.launcherContext.getText(R.string.common_button_delete), names,
                    new DrawerSlidingDeleteListener(launcher.drawerView, launcher.drawerView.getCurrentDataSource(),
                            (ShortcutInfo) launcher.selected.get(0), launcher.selected)).show();
        }
    }
}
