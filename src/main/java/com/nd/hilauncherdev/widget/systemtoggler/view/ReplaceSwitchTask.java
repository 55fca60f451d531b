package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;

import java.util.Collections;

/**
 * A switch dropped on a menu cell took that place: its place is stored.
 */
class ReplaceSwitchTask extends SaveSwitchOrderTask {

    ReplaceSwitchTask(SystemSwitchSlidingView view, SwitchInfo info) {
        super(view, Collections.singletonList(info));
    }
}
