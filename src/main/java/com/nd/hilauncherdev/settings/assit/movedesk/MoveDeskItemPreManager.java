package com.nd.hilauncherdev.settings.assit.movedesk;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;
import com.nd.hilauncherdev.settings.assit.movedesk.helper.MoveDeskHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the move's slow work in the background and reports on the screen's thread through
 * MoveDeskHandler: 10000 launchers listed, 10002 a launcher chosen, 10003 imported, -10000 import
 * failed. While paused, a result waits for resume.
 */
class MoveDeskItemPreManager {
    final Context context;
    MoveDeskItemPreCallback callback;
    ProgressDialog progressDialog;
    boolean loading;
    private MoveDeskItemPreDataSource dataSource;
    private final MoveDeskHandler handler = new MoveDeskHandler(this);
    private List items = new ArrayList();
    private boolean paused;
    private Message pending;

    MoveDeskItemPreManager(Context context, MoveDeskItemPreDataSource dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    void setCallback(MoveDeskItemPreCallback callback) {
        this.callback = callback;
    }

    void setDataSource(MoveDeskItemPreDataSource dataSource) {
        this.dataSource = dataSource;
    }

    List getItems() {
        return items;
    }

    /** Lists the launchers of the data source. */
    void load() {
        loading = true;
        ThreadUtils.runInBackground(new Runnable() {
            public void run() {
                items = dataSource.loadItems();
                post(10000);
            }
        });
    }

    /** A launcher was chosen: the screen is told at once and reads its desktop itself. */
    void loadItem(MoveDeskItem item) {
        post(10002);
    }

    /** Drops a result not yet delivered. */
    synchronized void reset() {
        pending = null;
    }

    /** Optionally backs the current desktop up, then imports the loaded one. */
    void startImport(final MoveDeskHelper helper, final boolean backup) {
        ThreadUtils.runInBackground(new Runnable() {
            public void run() {
                try {
                    if (backup) {
                        BackupRestoreHelper.backup(context, null, true);
                    }
                    helper.importItems(context);
                    post(10003);
                } catch (Exception e) {
                    post(-10000);
                }
            }
        });
    }

    private synchronized void post(int what) {
        Message msg = handler.obtainMessage(what);
        if (paused) {
            pending = msg;
        } else {
            handler.sendMessage(msg);
        }
    }

    synchronized void pause() {
        paused = true;
    }

    synchronized void resume() {
        paused = false;
        if (pending != null) {
            handler.sendMessage(pending);
            pending = null;
        }
    }

    void destroy() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
