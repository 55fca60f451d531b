package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.drawer.data.AppClassifyStore;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Off the UI thread: saves the drawer's arrangement without the app; then the app leaves the
 * drawer's lists and the progress dialog goes.
 */
class DrawerDeleteRunnable implements Runnable {
    final DrawerDeleteConfirmListener owner;

    DrawerDeleteRunnable(DrawerDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final DrawerMainView drawer = owner.drawerView;
        List remaining = new ArrayList(drawer.drawerAppList);
        remaining.remove(owner.launcherItem);
        AppClassifyStore.saveApps(owner.context, remaining);
        ThreadUtils.postTask(new Runnable() {
            @Override
            public void run() {
                drawer.drawerAppList.remove(owner.launcherItem);
                owner.listener.getDataList().remove(owner.launcherItem);
                drawer.selected.remove(owner.launcherItem);
                drawer.drawerView.refreshData();
                drawer.progressDialog.dismiss();
            }
        });
    }
}
