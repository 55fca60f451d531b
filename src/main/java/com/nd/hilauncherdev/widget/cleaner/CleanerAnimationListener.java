/*
 * Drives the cleaner widget through its clean animation: at the start it disables the widget and
 * releases memory, and at the end it re-enables the widget and shows the new used-memory
 * percentage and the release amount.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.view.animation.Animation;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

/**
 * Animation listener for the cleaner's clean animation.
 */
class CleanerAnimationListener implements Animation.AnimationListener {

    private final CleanerForThirdLauncher launcher;

    CleanerAnimationListener(CleanerForThirdLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // delayedStart stays false while the animation runs and is set back to true only after the
        // results have been written.
        launcher.delayedStart = false;
        launcher.setEnabled(false);
        launcher.memoryInfo.release();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        launcher.setEnabled(true);
        int usedMemory = launcher.memoryInfo.getUsedPercent();
        launcher.percentView.setText(usedMemory + "");

        // A negative degree is clamped to 0, so it also leads to the nothing-more-to-release toast
        // below.
        int releaseNum = Math.max(0, launcher.memoryInfo.getReleaseDegree());//获取单纯的内存释放度
        launcher.releaseNumView.setText(releaseNum + "");
        launcher.delayedStart = true;

        if (releaseNum == 0) {
            Toast.makeText(launcher.getContext(), R.string.nomore_release, Toast.LENGTH_SHORT).show();
        }
    }
}
