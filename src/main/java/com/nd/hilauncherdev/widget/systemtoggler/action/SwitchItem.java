package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.app.AppLaunchItem;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * A switch of the toggles panel, registered with AppCache under its item's action: opening the
 * item flips the setting it stands for (or opens its screen). mode is the switch's place (0 in
 * the menu, 1 in the full list).
 */
public abstract class SwitchItem extends AppLaunchItem {

    public SwitchItem(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void launch(Context context, int mode) {
        onToggle(context, mode);
    }

    public abstract void onToggle(Context context, int mode);
}
