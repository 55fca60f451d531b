package com.nd.hilauncherdev.app;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ActivityStarter;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * What opening an item does, registered with AppCache under the item's intent action. This one
 * starts the item's intent; switch items override it to flip their setting.
 */
public class AppLaunchItem {

    final ShortcutInfo info;

    public AppLaunchItem(ShortcutInfo info) {
        this.info = info;
    }

    /** mode is the switch mode callers pass; an app launch ignores it. */
    public void launch(Context context, int mode) {
        ActivityStarter.startActivity(context, info.intent);
    }
}
