/*
 * Handles a row picked in the gesture action dialog for one of three gestures selected by key. App
 * and activity rows open AppChooserListActivity limited to one pick, the shortcut row opens the
 * system picker of shortcut creators, and any other row is stored at once through SettingsManager
 * with its summary updated. Any key other than the up or down gesture is treated as the
 * double-down gesture, both for request codes and for the setting written.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;
import android.widget.AdapterView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.AppChooserListActivity;

import java.util.ArrayList;

/**
 * A row of a gesture dialog: the row index is the gesture action (0 none .. 4 the built-in one).
 * An app, an activity or a shortcut is picked first; its result comes back to the activity's
 * onActivityResult under the gesture's request codes (12-23).
 */
class GestureItemClickListener implements AdapterView.OnItemClickListener {
    private final Context context;
    private final GestureControlSettingsActivity activity;
    private final String key;

    GestureItemClickListener(Context context, GestureControlSettingsActivity activity, String key) {
        this.context = context;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed first in every branch, before any chooser opens.
        activity.dialog.dismiss();
        // {pick shortcut, app result, activity result} request codes of this gesture
        int[] codes = "settings_personal_gesture_up".equals(key) ? new int[]{12, 13, 18}
                : "settings_personal_gesture_down".equals(key) ? new int[]{15, 16, 19} : new int[]{20, 21, 23};
        // For example, the down gesture uses code 16 for an app and 19 for an activity.
        if (position == GestureControlSettingsActivity.ACTION_APP || position == GestureControlSettingsActivity.ACTION_ACTIVITY) {
            Intent intent = new Intent(context, AppChooserListActivity.class);
            intent.putExtra(AppChooserListActivity.EXTRA_LIMIT, 1);
            activity.startActivityForResult(intent, position == GestureControlSettingsActivity.ACTION_APP ? codes[1] : codes[2]);
        } else if (position == GestureControlSettingsActivity.ACTION_SHORTCUT) {
            Bundle bundle = new Bundle();
            ArrayList<String> names = new ArrayList<String>();
            names.add(context.getString(R.string.group_applications));
            // The name and icon lists add one extra row to the system picker, labelled with
            // group_applications and shown with the app logo.
            bundle.putStringArrayList(Intent.EXTRA_SHORTCUT_NAME, names);
            ArrayList<Intent.ShortcutIconResource> icons = new ArrayList<Intent.ShortcutIconResource>();
            icons.add(Intent.ShortcutIconResource.fromContext(context, R.drawable.logo));
            bundle.putParcelableArrayList(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icons);
            Intent pick = new Intent(Intent.ACTION_PICK_ACTIVITY);
            // EXTRA_INTENT makes the picker list the activities that answer
            // ACTION_CREATE_SHORTCUT.
            pick.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
            pick.putExtras(bundle);
            activity.startActivityForResult(pick, codes[0]);
        } else {
            // The row index itself is stored as the gesture action, with no lookup in between.
            SettingsManager settings = SettingsManager.getInstance();
            Preference pref;
            if ("settings_personal_gesture_up".equals(key)) {
                settings.setUpGestureAction(position);
                pref = activity.upGesturePreference;
            } else if ("settings_personal_gesture_down".equals(key)) {
                settings.setDownGestureAction(position);
                pref = activity.downGesturePreference;
            } else {
                settings.setDoubleDownGestureAction(position);
                pref = activity.doubleDownGesturePreference;
            }
            // entityNames is indexed by row, so it needs an entry for every row the dialog shows.
            pref.setSummary(activity.entityNames[position]);
        }
    }
}
