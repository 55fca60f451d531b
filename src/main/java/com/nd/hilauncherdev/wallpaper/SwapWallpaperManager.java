/*
 * Lazily created singleton that gates wallpaper swap requests and throttles toasts.
 * requestWallpaperSwap chooses one of five outcomes: ignore the request, show a no-SD-card toast,
 * swap locally, stop when offline with a single local wallpaper, or start an online swap with a
 * delayed timeout message. The SwapWallpaperHandler it owns writes results back into currentPath
 * and lastRequestTime. showToastOnce keeps per-id times so the same message is not repeated within
 * a second.
 */
package com.nd.hilauncherdev.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.wallpaper.swap.WallpaperSwapController;

import java.util.HashMap;

public class SwapWallpaperManager {

    /**
     * 单例
     */
    private static SwapWallpaperManager instance;
    private static final int MSG_PATH_CHANGED = 1;
    private static final int MSG_TIMEOUT = 2;

    /**
     * 回调中传递的壁纸的本地路径的key
     */
    public static final String EXTRA_PATH = "extra_path";
    
    
    //当前壁纸本地路径
    String currentPath;

    //最近一次请求交换壁纸的时间
    long lastRequestTime = 0;

    //请求的超时时间
    private final int requestTimeout = 20000;

    /**
     * An online request is skipped while a previous one, started less than 2000 ms ago, is still
     * pending.
     */
    private final int requestInterval = 2000;

    /**
     * The Handler binds to the Looper of the thread that first calls getInstance.
     */
    private Handler handler = new SwapWallpaperHandler(this);

    //最近一次尝试获取交换壁纸的时间
    private long lastAttemptTime = 0;

    //Toast的提示时间（避免Toast排队显示）
    private HashMap lastToastTimes = new HashMap();

    //上次显示的Toast id
    private int lastToastId = 0;

    private SwapWallpaperManager() {
        currentPath = null;

        //添加可能的Toast id到Map
        lastToastTimes.put(R.string.swap_wallpaper_fail_no_sdcard, 0L);
        lastToastTimes.put(R.string.swap_wallpaper_msg5, 0L);
    }

    public static SwapWallpaperManager getInstance() {
        if (instance == null) {
            instance = new SwapWallpaperManager();
        }
        return instance;
    }

    void requestWallpaperSwap(Context context) {

        final long now = System.currentTimeMillis();

        // Every branch sets lastAttemptTime, so the 1000 ms check measures from the previous
        // attempt of any kind. With attempts at 0 and 600 ms the second is dropped, and the window
        // restarts from 600. The SD card check comes first and is not rate-limited here.
        if (context == null) {
            //入参为null
            lastAttemptTime = now;
        } else if (!NetworkUtils.isSdCardAvailable()) {
            //无SD卡
            final int toastId = R.string.swap_wallpaper_fail_no_sdcard;
            showToastOnce(context, toastId, System.currentTimeMillis());
            lastAttemptTime = now;
            context.sendBroadcast(new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER));
        } else if ((now - lastAttemptTime) < 1000) {
            //请求过于频繁
            lastAttemptTime = now;
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            //无网络连接
            lastAttemptTime = now;
            // With exactly one local wallpaper no local swap is tried: a long toast is shown and
            // the flashing stops. Otherwise swapLocal gets the shared handler.
            if (WallpaperSwapController.getInstance().getLocalWallpapers(context).size() == 1) {
                Toast.makeText(context, context.getString(R.string.swap_wallpaper_open_gprs_swap_wallpaper),
                        Toast.LENGTH_LONG).show();
                LauncherHolder.getApplicationContext().sendBroadcast(
                        new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER));
            } else {
                WallpaperSwapController.getInstance().swapLocal(context, handler, 0);
            }
        } else {
            //有网络连接，网络模式
            lastAttemptTime = now;
            // An idle lastRequestTime of 0 always passes. A request 1500 ms after a pending one is
            // dropped, though lastAttemptTime is still updated.
            if (now - lastRequestTime > requestInterval) {
                lastRequestTime = now;
                // The timeout is queued before the swap starts, and SwapWallpaperHandler case 2
                // ignores it once the request has completed.
                handler.sendEmptyMessageDelayed(MSG_TIMEOUT, requestTimeout);
                WallpaperSwapController.getInstance().swapOnline(context, handler, 0);
            }
        }
    }

    public void showToastOnce(Context context, int toastId, long time) {
        if (context == null || toastId == 0) {
            return;
        }
        //相同id的提示至少间隔1秒
        final long now = System.currentTimeMillis();
        Long l = (Long) lastToastTimes.get(toastId);
        long lastToastTime = l != null ? l : 0;
        // A toast is skipped only when the same id was the last one shown and its two event times
        // are under 1000 ms apart. Showing another id in between lifts the block.
        if (lastToastTime > 0 && time - lastToastTime < 1000 && lastToastId == toastId) {
            return;
        }
        //超过5秒的过期提示不再弹出
        if (now - time > 5000) {
            return;
        }
        //记录提示时间，避免重复弹出
        lastToastTimes.put(toastId, time);
        lastToastId = toastId;
        Toast.makeText(context, context.getString(toastId), Toast.LENGTH_LONG).show();
    }
}
