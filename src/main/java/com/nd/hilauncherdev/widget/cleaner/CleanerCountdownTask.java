/*
 * One tick decrements the launcher's retryCount and writes it in brackets after the deep-clean
 * label, so a count of 3 becomes "(2)"; a tick at zero instead clears loadStarted and finishes the
 * activity.
 */
package com.nd.hilauncherdev.widget.cleaner;

import com.dorado.android.launcher91.R;

/**
 * Counts down on the deep-clean button and finishes once the count reaches zero.
 */
class CleanerCountdownTask implements Runnable {

    private final CleanerCountdownOwner holder;

    CleanerCountdownTask(CleanerCountdownOwner holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.launcher.retryCount > 0) {
            holder.launcher.retryCount--;

            holder.launcher.cleanButton.setText(holder.launcher.context.getString(R.string.mycleaner_memory_depth_clean) + "(" + holder.launcher.retryCount + ")");

        } else {
            holder.launcher.loadStarted = false;
            holder.launcher.finishActivity();
        }
    }
}
