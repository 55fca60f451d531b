package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;

import java.util.Collections;

/**
 * A switch added at the end of a page: its place is stored.
 */
class AddSwitchTask extends SaveSwitchOrderTask {

    AddSwitchTask(SystemSwitchSlidingView view, SwitchInfo info) {
        super(view, Collections.singletonList(info));
    }
}
