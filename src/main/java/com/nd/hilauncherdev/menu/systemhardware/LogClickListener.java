/*
 * When the row is tapped, starts PandaHomeCheckActivity, the screen whose logs list
 * LogItemClickListener reads. It goes through ActivityStarter and uses the self-check activity as
 * the context.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ActivityStarter;

/**
 * The "logs" row: opens the crash log list.
 */
class LogClickListener implements View.OnClickListener {
    final PandaHomeCheckMainActivity activity;

    LogClickListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStarter.startActivity(activity, new Intent(activity, PandaHomeCheckActivity.class));
    }
}
