package com.nd.hilauncherdev.launcher;

import android.content.IntentFilter;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.broadcast.BroadcastReceiverManager;
import com.nd.hilauncherdev.launcher.broadcast.InstallShortcutReceiver;

/**
 * Registers the receivers the launcher needs while it lives.
 */
public class LauncherReceiverRegistry {
    private static LauncherReceiverRegistry instance;
    private InstallShortcutReceiver installShortcutReceiver;

    public static synchronized LauncherReceiverRegistry getInstance() {
        if (instance == null) {
            instance = new LauncherReceiverRegistry();
        }
        return instance;
    }

    /** A launcher created again replaces the receivers of the previous one. */
    public void register() {
        unregister();
        installShortcutReceiver = new InstallShortcutReceiver();
        IntentFilter filter = new IntentFilter(InstallShortcutReceiver.ACTION_INSTALL_SHORTCUT);
        filter.addAction(InstallShortcutReceiver.ACTION_SYSTEM_INSTALL_SHORTCUT);
        BroadcastReceiverManager.getInstance().register(LauncherHolder.getApplicationContext(),
                installShortcutReceiver, filter);
    }

    public void unregister() {
        if (installShortcutReceiver != null) {
            BroadcastReceiverManager.getInstance().unregister(installShortcutReceiver);
            installShortcutReceiver = null;
        }
    }
}
