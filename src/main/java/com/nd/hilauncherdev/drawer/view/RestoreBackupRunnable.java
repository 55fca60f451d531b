package com.nd.hilauncherdev.drawer.view;

import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.AppDataLoader;
import com.nd.hilauncherdev.drawer.data.AppClassifyStore;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.util.List;

/**
 * Off the UI thread: takes the drawer's arrangement from the backup and loads the apps in it;
 * then the drawer shows them, the progress dialog goes and a toast tells how it went.
 */
class RestoreBackupRunnable implements Runnable {
    final ClassifyRestoreConfirmListener owner;

    RestoreBackupRunnable(ClassifyRestoreConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final DrawerMainView drawer = owner.parent.owner.launcher;
        final boolean restored = AppClassifyStore.restoreBackup(drawer.launcherContext);
        final List apps = AppDataLoader.getInstance().loadApps(drawer.launcherContext, true);
        ThreadUtils.postTask(new Runnable() {
            @Override
            public void run() {
                if (restored) {
                    drawer.setApps(apps);
                    drawer.updateDockbarLayout();
                }
                drawer.progressDialog.dismiss();
                Toast.makeText(drawer.launcherContext, restored ? R.string.settings_backup_restore_success
                        : R.string.no_restore_tip, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
