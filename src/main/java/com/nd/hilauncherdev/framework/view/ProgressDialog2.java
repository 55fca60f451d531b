package com.nd.hilauncherdev.framework.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;

/**
 * A waiting dialog that runs its task off the UI thread while it shows. The task closes it, or
 * it closes by itself when the task ends if asked to. A task that fails reports the message
 * getTipId() to its screen, which then closes the dialog.
 */
public class ProgressDialog2 extends ProgressDialog {

    public ProgressDialog2(Context context, CharSequence title, CharSequence message, Runnable task) {
        super(context);
        setTitle(title);
        start(message, task);
    }

    public ProgressDialog2(Context context, CharSequence message, final Runnable task, boolean dismissWhenDone) {
        super(context);
        start(message, !dismissWhenDone ? task : new Runnable() {
            public void run() {
                try {
                    task.run();
                } finally {
                    getWindow().getDecorView().post(new Runnable() {
                        public void run() {
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    private void start(CharSequence message, Runnable task) {
        setMessage(message);
        setCancelable(false);
        show();
        ThreadUtils.runInBackground(task);
    }

    /** The message a failed task sends its screen. */
    public long getTipId() {
        return 1;
    }
}
