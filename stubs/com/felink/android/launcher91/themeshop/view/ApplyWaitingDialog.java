package com.felink.android.launcher91.themeshop.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the theme shop's waiting dialog: while shown it runs its task on a worker thread,
 * then closes itself once the task is done and at least the waiting time has passed, unless
 * auto-dismiss is off (the owner then dismisses it).
 */
public class ApplyWaitingDialog extends ProgressDialog {
    Runnable task;
    long waitingTimes;
    boolean autoDismiss = true;

    ApplyWaitingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        final long dismissAt = SystemClock.uptimeMillis() + waitingTimes;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                if (task != null) {
                    task.run();
                }
                if (autoDismiss) {
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            if (isShowing()) {
                                dismiss();
                            }
                        }
                    }, dismissAt);
                }
            }
        }.start();
    }

    public static class Builder {
        private final ApplyWaitingDialog dialog;

        public Builder(Context context) {
            dialog = new ApplyWaitingDialog(context);
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setWaitingTimes(long millis) {
            dialog.waitingTimes = millis;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            dialog.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setRunnableRunOnThread(Runnable task) {
            dialog.task = task;
            return this;
        }

        public ApplyWaitingDialog create() {
            return dialog;
        }
    }
}
