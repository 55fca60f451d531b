package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;
import com.nd.hilauncherdev.widget.systemtoggler.sql.SwitchSqlBuilder;

import java.util.List;

/**
 * Stores the places (mode and position) of switches a drop moved, then tells the switch views.
 */
class SaveSwitchOrderTask implements Runnable {
    private final SystemSwitchSlidingView view;
    private final List<SwitchInfo> switches;

    SaveSwitchOrderTask(SystemSwitchSlidingView view, List<SwitchInfo> switches) {
        this.view = view;
        this.switches = switches;
    }

    @Override
    public void run() {
        SwitchSqlBuilder.save(view.context, switches);
        view.notifySwitchChanged();
    }
}
