/*
 * Delivers load and import results to the worker's callback on the thread that created this
 * handler, keyed by msg.what. Every message first closes the progress dialog if it is showing.
 * Then 10000 and 10002 report loaded items and item data, 10003 a finished import and -10000 a
 * failed one, while other codes only close the dialog.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

class MoveDeskHandler extends Handler {
    final MoveDeskItemPreManager worker;

    MoveDeskHandler(MoveDeskItemPreManager worker) {
        super();
        this.worker = worker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (worker.progressDialog != null && worker.progressDialog.isShowing())
            worker.progressDialog.dismiss();
        switch (msg.what) {
            case 10000:
                if (worker.callback != null)
                    worker.callback.onItemsLoaded();
                // The loading flag is cleared only for the item-list message, and only after the
                // callback has run.
                worker.loading = false;
                break;
            case 10002:
                if (worker.callback != null)
                    worker.callback.onItemDataLoaded();
                break;
            case 10003:
                Toast.makeText(worker.context, R.string.settings_advanced_move_home_importing_end, Toast.LENGTH_SHORT).show();
                worker.reset();
                if (worker.callback != null)
                    worker.callback.onImportFinished();
                break;
            case -10000:
                Toast.makeText(worker.context, R.string.settings_advanced_move_home_importing_failed, Toast.LENGTH_SHORT).show();
                // Failure notifies the callback before resetting the worker, whereas success
                // resets first and notifies after.
                worker.callback.onImportFailed();
                worker.reset();
                break;
            default:
        }
    }
}
