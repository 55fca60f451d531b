/*
 * Keeps one process-wide set of launcher broadcast receivers: a shortcut-install receiver, and a
 * helper that passes backup, restore, wallpaper-filter and old-theme actions to their handlers.
 * Both are registered on the application context through BroadcastReceiverManager. The fields keep
 * them so unregister can hand the same objects back. register always unregisters first, so calling
 * it again swaps the old receivers for new ones instead of adding a second set.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.broadcast.BroadcastHandler;
import com.nd.hilauncherdev.launcher.broadcast.BroadcastReceiverManager;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.broadcast.InstallShortcutReceiver;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastHelper;
import com.nd.hilauncherdev.theme.launcher.OldThemeImporter;

/**
 * Registers the receivers the launcher needs while it lives.
 */
public class LauncherReceiverRegistry {
    /**
     * Created on the first getInstance call; that method is synchronized, so threads racing on the
     * first call get the same object.
     */
    private static LauncherReceiverRegistry instance;
    private InstallShortcutReceiver installShortcutReceiver;
    private LauncherBroadcastHelper broadcastHelper;

    public static synchronized LauncherReceiverRegistry getInstance() {
        if (instance == null) {
            instance = new LauncherReceiverRegistry();
        }
        return instance;
    }

    /** A launcher created again replaces the receivers of the previous one. */
    public void register() {
        // Without this, a second register would leave two receivers answering the same actions.
        unregister();
        installShortcutReceiver = new InstallShortcutReceiver();
        // One filter carries both the launcher's own install-shortcut action and the system one,
        // so one receiver handles both.
        IntentFilter filter = new IntentFilter(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT);
        filter.addAction(InstallShortcutReceiver.ACTION_SYSTEM_INSTALL_SHORTCUT);
        BroadcastReceiverManager.getInstance().register(LauncherHolder.getApplicationContext(),
                installShortcutReceiver, filter);
        broadcastHelper = new LauncherBroadcastHelper();
        // One BackupRestoreReceiver serves both the backup and the restore action.
        BackupRestoreReceiver backupRestore = new BackupRestoreReceiver(broadcastHelper);
        broadcastHelper.addHandler(LauncherBroadcasts.ACTION_CALL_BACKUP, backupRestore);
        broadcastHelper.addHandler(LauncherBroadcasts.ACTION_CALL_RESTORE, backupRestore);
        broadcastHelper.addHandler(LauncherBroadcasts.ACTION_WALLPAPER_FILTER, new WallpaperFilterReceiver(broadcastHelper));
        broadcastHelper.addHandler(HiBroadcastReceiver.APPLY_OLD_THEME_ACTION, new BroadcastHandler() {
            public void onReceive(Context context, Intent intent) {
                // The launcher is looked up when the broadcast arrives, not when the handler is
                // registered.
                OldThemeImporter.showApplyOldThemeDialog(LauncherHolder.getLauncher());
            }
        });
        // Registered only after every handler has been added.
        broadcastHelper.register(LauncherHolder.getApplicationContext());
    }

    public void unregister() {
        // The null checks make unregister do nothing before any register or when called twice;
        // clearing the fields records that nothing is registered.
        if (installShortcutReceiver != null) {
            BroadcastReceiverManager.getInstance().unregister(installShortcutReceiver);
            installShortcutReceiver = null;
        }
        if (broadcastHelper != null) {
            BroadcastReceiverManager.getInstance().unregister(broadcastHelper);
            broadcastHelper = null;
        }
    }
}
