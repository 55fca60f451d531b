/*
 * Opens the launcher's app manager screen when the cell is tapped; the mode argument is not used.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Opens the app manager.
 */
public class AppManagerSwitch extends SwitchItem {

    public AppManagerSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // The intent names the activity class directly, so it resolves within this app.
        IntentUtils.startActivitySafely(context, new Intent(context, AppManagerMainActivity.class));
    }
}
