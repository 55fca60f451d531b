package com.nd.hilauncherdev.framework;

import android.content.pm.PackageManager;
import android.os.MessageQueue;

import com.nd.hilauncherdev.framework.view.chooser.ChooserItem;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.util.List;

/**
 * Work the chooser leaves until its thread is idle, so the list shows at once.
 */
class IdleTaskFactory {

    /**
     * A task that, when run, waits for queue to go idle, then gives each chooser item its sort key
     * (the title in lower case), loads the icons of up to max apps (-1: all) and runs callback.
     */
    static Runnable create(final int max, final AppChooserListActivity activity, final MessageQueue queue,
                           final List apps, final Runnable callback) {
        return new Runnable() {
            @Override
            public void run() {
                queue.addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        for (Object o : activity.chooserItems) {
                            ChooserItem item = (ChooserItem) o;
                            item.sortKey = item.shortcutInfo.title == null ? "" : item.shortcutInfo.title.toString().toLowerCase();
                        }
                        PackageManager pm = activity.getPackageManager();
                        for (int i = 0; i < apps.size() && (max == -1 || i < max); i++) {
                            ShortcutInfo info = (ShortcutInfo) apps.get(i);
                            if (info.iconBitmap == null) {
                                try {
                                    info.iconBitmap = BitmapUtils.drawableToBitmap(pm.getActivityIcon(info.componentName));
                                } catch (PackageManager.NameNotFoundException e) {
                                }
                            }
                        }
                        callback.run();
                        return false;
                    }
                });
            }
        };
    }
}
