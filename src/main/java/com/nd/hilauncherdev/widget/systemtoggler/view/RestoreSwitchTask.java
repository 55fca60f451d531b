package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;

import java.util.Collections;

/**
 * The switch a menu drop replaced went back to the full list: its place is stored.
 */
class RestoreSwitchTask extends SaveSwitchOrderTask {

    RestoreSwitchTask(SystemSwitchSlidingView view, SwitchInfo info) {
        super(view, Collections.singletonList(info));
    }
}
