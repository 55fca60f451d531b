/*
 * Opens the alarm clock when its switch is toggled, ignoring the mode argument; the resolver turns
 * a package|class pair into a component on this device.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ActivityStarter;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.theme.resolver.ComponentResolver;

public class AlarmClockAction extends SwitchItem {
    public AlarmClockAction(ShortcutInfo appInfo) {
        super(appInfo);
    }

    @Override
    public void onToggle(Context context, int mode) {
        //查找闹钟
        final String[] componentname = ComponentResolver.getInstance().resolveComponent("com.android.alarmclock|com.android.alarmclock.alarmclock");
        // A null result means no component was resolved, so the user gets a not-found message
        // instead of a launch attempt.
        if (componentname == null) {
            IntentUtils.showMessage(context, R.string.alarmClock_not_find);
        } else {                //存在闹钟
            Intent toMainIntent = new Intent();
            // Index 0 of the result is used as the package and index 1 as the class name.
            toMainIntent.setComponent(new ComponentName(componentname[0], componentname[1]));
            IntentUtils.startActivitySafely(context, toMainIntent);
        }
    }
}
