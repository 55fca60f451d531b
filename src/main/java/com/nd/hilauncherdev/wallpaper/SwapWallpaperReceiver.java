package com.nd.hilauncherdev.wallpaper;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;

/**
 * "Change wallpaper" requests (from the home screen's swap shortcut) go to SwapWallpaperManager,
 * which throttles them and answers with ACTION_STOP_FLASH_SWAP_WALLPAPER.
 */
public class SwapWallpaperReceiver extends HiBroadcastReceiver {

    public static final String ACTION_SWAP_WALLPAPER = "com.nd.hilauncherdev.SWAP_WALLPAPER";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_SWAP_WALLPAPER.equals(intent.getAction())) {
            SwapWallpaperManager.getInstance().requestWallpaperSwap(context);
        }
    }
}
