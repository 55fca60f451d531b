package com.nd.hilauncherdev.widget.systemtoggler.view;

/**
 * Takes switches out of the menu: a removed switch goes back to the end of the full list.
 */
public class SwitchManager {
    private final SystemSwitchSlidingView allView;

    SwitchManager(SystemSwitchSlidingView allView) {
        this.allView = allView;
    }

    public void removeSwitch(Object switchInfo) {
        allView.addSwitch(switchInfo);
    }
}
