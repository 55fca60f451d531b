/*
 * Sorts switches ascending by position.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchInfo;

import java.util.Comparator;

/**
 * Orders switches by position.
 */
class SwitchPositionComparator implements Comparator<SwitchInfo> {

    SwitchPositionComparator(SystemSwitchSlidingView view) {
    }

    @Override
    public int compare(SwitchInfo a, SwitchInfo b) {
        // The difference orders them: positions 2 and 5 give -3, so 2 comes first.
        return a.position - b.position;
    }
}
