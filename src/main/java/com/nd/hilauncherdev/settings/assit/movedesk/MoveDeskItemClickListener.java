/*
 * Turns a tap on a row of the launcher list into the adapter's selection and enables bottom-bar
 * button 1.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap in the list chooses that launcher; "next" becomes usable.
 */
class MoveDeskItemClickListener implements AdapterView.OnItemClickListener {
    final MoveDeskItemPreActivity activity;

    MoveDeskItemClickListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Passes the adapter's own object, because the adapter marks a row only when its item is
        // that same instance.
        activity.adapter.setSelectedItem((MoveDeskItem) activity.adapter.getItem(position));
        activity.bottomBar.setBottomEnabled(1, true);
    }
}
