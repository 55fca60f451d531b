package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

/**
 * A tap cleans the memory, unless a clean is turning or its result is still shown.
 */
class MenuClickListener implements View.OnClickListener {

    private final CleanerForTopMenu view;

    MenuClickListener(CleanerForTopMenu view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.cleanRunning || view.memoryCleaner.isCleaning()) {
            return;
        }
        view.cleanRunning = true;
        view.memoryCleaner.setCleaning(true);
        // The reading the clean is measured against.
        view.updateMemoryUsage();
        view.circleView.setVisibility(View.VISIBLE);
        view.circleView.startAnimation(view.rotateAnimation);
    }
}
