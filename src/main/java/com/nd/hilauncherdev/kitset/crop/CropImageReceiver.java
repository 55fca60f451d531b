package com.nd.hilauncherdev.kitset.crop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the crop screen once the launcher reports that the new wallpaper is in place.
 */
public class CropImageReceiver extends BroadcastReceiver {

    private final CropImageActivity activity;

    public CropImageReceiver(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
