/*
 * Snapshots the selected items and loads the full app list. It saves every app whose component is
 * not among the selected ones, then posts UI work with ThreadUtils.postTask. That UI work removes
 * the snapshot from the drawer's list and the listener's data list, ends multi-select, refreshes
 * the grid and dismisses the progress dialog.
 */
package com.nd.hilauncherdev.drawer.view;

import com.nd.hilauncherdev.app.AppDataLoader;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.drawer.data.AppClassifyStore;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Off the UI thread: saves the drawer's arrangement without the selected apps; then they leave
 * the drawer, the selection ends and the progress dialog goes.
 */
class SlidingDeleteRunnable implements Runnable {
    final DrawerSlidingDeleteListener owner;

    SlidingDeleteRunnable(DrawerSlidingDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This copy is taken before the background work, so later changes to owner.items do not
        // change what gets removed.
        final List items = new ArrayList(owner.items);
        List gone = new ArrayList();
        for (Object o : items) {
            gone.add(((ShortcutInfo) o).intent.getComponent());
        }
        List remaining = new ArrayList();
        for (Object o : AppDataLoader.getInstance().loadApps(owner.drawerView.context, true)) {
            // Matching uses ComponentName equality, so every loaded entry with a selected
            // component is dropped, duplicates included.
            if (!gone.contains(((ShortcutInfo) o).intent.getComponent())) {
                remaining.add(o);
            }
        }
        AppClassifyStore.saveApps(owner.drawerView.context, remaining);
        // The UI changes are posted only after saveApps has returned.
        ThreadUtils.postTask(new Runnable() {
            @Override
            public void run() {
                DrawerMainView drawer = (DrawerMainView) LauncherHolder.getLauncher().getDrawer();
                drawer.drawerAppList.removeAll(items);
                owner.listener.getDataList().removeAll(items);
                drawer.cancelMultiSelect();
                owner.drawerView.refreshData();
                owner.drawerView.progressDialog.dismiss();
            }
        });
    }
}
