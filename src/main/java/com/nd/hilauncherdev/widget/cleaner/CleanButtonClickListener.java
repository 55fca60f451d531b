package com.nd.hilauncherdev.widget.cleaner;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.BatteryInfo;
import com.nd.hilauncherdev.widget.cleaner.anim.CleanerFlashActivity;

/**
 * Deep clean: cleans once more, shows the whole amount freed on the full-screen clean animation
 * and closes the card.
 */
class CleanButtonClickListener implements View.OnClickListener {

    private final CleanerForThirdLauncher view;

    CleanButtonClickListener(CleanerForThirdLauncher view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int freed = Math.max(0, view.memoryInfo.getReleasedMemory())
                + Math.max(0, BatteryInfo.getInstance(view.context).cleanMemory(true));
        Intent intent = new Intent(view.context, CleanerFlashActivity.class);
        intent.putExtra("memory", freed);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.context.startActivity(intent);
        view.finishActivity();
    }
}
