package com.nd.hilauncherdev.widget.systemtoggler.model;

import com.nd.hilauncherdev.app.ToggleInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.widget.systemtoggler.action.SwitchItem;

/**
 * What a switch cell shows and does: its state (1 on, 0 off, -1 neither), its icon, the switch
 * run when it is opened and the item carrying its action.
 */
class SwitchDescriptor {
    final byte state;
    final int iconRes;
    final ToggleInfo toggleInfo;
    final ShortcutInfo shortcutInfo;

    SwitchDescriptor(byte state, int iconRes, SwitchItem switcher, ShortcutInfo shortcutInfo) {
        this.state = state;
        this.iconRes = iconRes;
        this.toggleInfo = new ToggleInfo(switcher);
        this.shortcutInfo = shortcutInfo;
    }
}
