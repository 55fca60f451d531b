/*
 * Handles the restore button: it installs the shortcuts the user ticked and closes the screen, or
 * shows a hint when none is ticked.
 */
package com.nd.hilauncherdev.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.broadcast.InstallShortcutReceiver;

import java.util.ArrayList;
import java.util.List;

class RestoreShortcutListener implements View.OnClickListener {
    final InstallShortcutInterceptActivity activity;

    RestoreShortcutListener(InstallShortcutInterceptActivity installShortcutInterceptActivity) {
        activity = installShortcutInterceptActivity;

    }

    @Override
    public void onClick(View v) {
        List selectedShortcutsList = new ArrayList();
        // Walks shortcuts by index and keeps those whose adapter position is marked checked; the
        // indices line up because the adapter was built from shortcuts in order.
        for (int i = 0; i < activity.shortcuts.size(); i++) {
            if (activity.shortcutAdapter.getCheckedStates().get(i)) {
                selectedShortcutsList.add(activity.shortcuts.get(i));
            }
        }
        if (selectedShortcutsList.size() == 0) {
            Toast.makeText(activity, activity.getString(R.string.choose_shortcut_icon), Toast.LENGTH_SHORT).show();
        } else {
            for (Intent intent : (List<Intent>) selectedShortcutsList) {
                // Each selected intent goes to InstallShortcutReceiver.installShortcut in turn
                // before the activity finishes.
                InstallShortcutReceiver.installShortcut(activity, intent);
            }
            activity.finish();
        }
    }
}
