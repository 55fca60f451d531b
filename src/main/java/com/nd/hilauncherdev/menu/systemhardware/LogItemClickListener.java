/*
 * Looks up the tapped position in the activity's logs list and opens SystemHardwareTestActivity,
 * passing that entry's file name under the "filename" extra.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.kitset.util.ActivityStarter;

/**
 * A tapped log opens in the viewer.
 */
class LogItemClickListener implements AdapterView.OnItemClickListener {
    final PandaHomeCheckActivity activity;

    LogItemClickListener(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SystemHardwareTestActivity.class);
        // The position indexes logs directly, so the list must show logs in that same order with
        // no header rows. Each element must be a LogEntry, or the cast throws.
        intent.putExtra("filename", ((LogEntry) activity.logs.get(position)).fileName);
        ActivityStarter.startActivity(activity, intent);
    }
}
