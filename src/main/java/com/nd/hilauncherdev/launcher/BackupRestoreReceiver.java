/*
 * Handles backup and restore request broadcasts. It reads the target path from the "backupPath"
 * extra and runs the matching BackupRestoreHelper operation. It then answers with a matching
 * *_RETURN broadcast whose "ret" extra carries the helper's message. After a restore whose message
 * equals the success string, the launcher is restarted.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.broadcast.BroadcastHandler;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastHelper;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;

class BackupRestoreReceiver implements BroadcastHandler {
    final LauncherBroadcastHelper owner;

    BackupRestoreReceiver(LauncherBroadcastHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without extras are ignored entirely, so neither operation runs and no reply
        // broadcast is sent.
        if (intent.getExtras() != null) {
            String path = intent.getExtras().getString(
                    "backupPath");
            if (intent.getAction().equals("action_myphone_mybackup_CALL_BACKUP")) {
                String msg = BackupRestoreHelper.backup(context, path, true);
                Intent restoreIntent = new Intent();
                restoreIntent
                        .setAction("action_myphone_mybackup_CALL_BACKUP_RETURN");
                restoreIntent.putExtra("ret", msg);
                context.sendBroadcast(restoreIntent);
            } else if (intent.getAction().equals(
                    "action_myphone_mybackup_CALL_RESTORE")) {
                String msg = BackupRestoreHelper.restore(context, path);
                Intent restoreIntent = new Intent();
                restoreIntent
                        .setAction("action_myphone_mybackup_CALL_RESTORE_RETURN");
                restoreIntent.putExtra("ret", msg);
                context.sendBroadcast(restoreIntent);
                // Success is detected by comparing the returned message text with the localized
                // success string, so the restart depends on the helper returning exactly that
                // string.
                if (context.getString(R.string.settings_backup_restore_success)
                        .equals(msg)) {
                    LauncherHolder.getLauncher().restartLauncher();
                }
            }
        }
    }
}
