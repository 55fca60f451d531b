/*
 * Routes a finished sub-screen's result back into the launcher. handle first clears the launcher's
 * waiting flag, drops anything not OK or without data, then picks one branch by request code and
 * extras. The contact branch edits the ShortcutInfo tagged on the view last clicked, then saves
 * it.
 */
package com.nd.hilauncherdev.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.nd.hilauncherdev.launcher.addboot.LauncherAddMainView;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Results of the screens the launcher starts for a result: a picked contact (11003) completes
 * the contact shortcut; an allowed widget binding (REQUEST_BIND_APPWIDGET) puts the widget on the
 * screen; a rename result ("name", "id") retitles the folder.
 */
class ActivityResultHandler {

    static void handle(int requestCode, int resultCode, Intent data, Launcher launcher) {
        // Cleared before the result checks, so a cancelled or empty result still ends the wait.
        launcher.setWaitingForResult(false);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 11003) {
            bindContact(launcher, data);
        } else if (requestCode == LauncherAddMainView.REQUEST_BIND_APPWIDGET && launcher.getAddBootView() != null) {
            launcher.getAddBootView().addWidget(data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        } else if (data.hasExtra("name")) {
            launcher.updateFolderTitle(data.getLongExtra("id", -1), data.getStringExtra("name"));
        }
    }

    private static void bindContact(Launcher launcher, Intent data) {
        View view = launcher.getClickView();
        if (view == null || !(view.getTag() instanceof ShortcutInfo) || data.getData() == null) {
            return;
        }
        ShortcutInfo info = (ShortcutInfo) view.getTag();
        // The intent is replaced even if the name lookup below finds nothing, so the shortcut
        // opens the picked contact either way.
        info.intent = new Intent(Intent.ACTION_VIEW, data.getData());
        Cursor c = launcher.getContentResolver().query(data.getData(),
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (c != null) {
            // The old title stays when there is no row or its name is null.
            if (c.moveToFirst() && c.getString(0) != null) {
                info.title = c.getString(0);
                if (view instanceof TextView) {
                    ((TextView) view).setText(info.title);
                }
            }
            c.close();
        }
        // Saved on every path past the guard, including when the query returned no cursor.
        LauncherModel.addItemToDatabase(launcher, info, false);
    }
}
