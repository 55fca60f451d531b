package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

/**
 * A tap on the gauge cleans again once the last clean has finished.
 */
class LeftContainerClickListener implements View.OnClickListener {

    private final CleanerForThirdLauncher view;

    LeftContainerClickListener(CleanerForThirdLauncher view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.delayedStart) {
            view.circleView.startAnimation(view.rotateAnimation);
        }
    }
}
