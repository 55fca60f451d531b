/*
 * Handler owned by SwapWallpaperManager that handles wallpaper swap results: what 0 is a finished
 * online swap, 1 a path change and 2 a timeout check. It writes the manager's currentPath and
 * lastRequestTime directly. It broadcasts ACTION_STOP_FLASH_SWAP_WALLPAPER, adding the path when
 * one is known.
 */
package com.nd.hilauncherdev.wallpaper;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.wallpaper.swap.WallpaperSwapController;

class SwapWallpaperHandler extends Handler {
	final SwapWallpaperManager manager;

	SwapWallpaperHandler(SwapWallpaperManager manager) {
	    this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
			    // 壁纸路径变化
			    String path = (String) msg.obj;
			    boolean changed = true;
			    // A null path, or one equal to currentPath, counts as unchanged. For null the
			    // toast with string id msg.arg1 is still shown, and showToastOnce ignores an arg1
			    // of 0.
			    if (path == null || path.equals(manager.currentPath)) {
				changed = false;
			    } else {
				manager.currentPath = path;
			    }
			    if (changed || path == null) {
				manager.showToastOnce(LauncherHolder.getApplicationContext(), msg.arg1, System.currentTimeMillis());
			    }
			    Intent intent = new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER);
			    intent.putExtra(SwapWallpaperManager.EXTRA_PATH, path);
			    LauncherHolder.getApplicationContext().sendBroadcast(intent);
			    break;
			}
			case 2: {
				// 请求超时
				if (manager.lastRequestTime != 0
					    && (System.currentTimeMillis() - manager.lastRequestTime > 19700)) {
					WallpaperSwapController.getInstance().setCanceled(true);
		    		manager.showToastOnce(LauncherHolder.getApplicationContext(), R.string.swap_wallpaper_msg5, System.currentTimeMillis());
			    	manager.lastRequestTime = 0;
			    	LauncherHolder.getApplicationContext().sendBroadcast(
			    			new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER));
				}
			    break;
			}
			case 0: {
				// 网络交换壁纸完成
				manager.lastRequestTime = 0;
			    String path = (String) msg.obj;
			    // A null path leaves currentPath unchanged and sends no broadcast.
			    if (path != null) {
				manager.currentPath = path;
				    Intent intent = new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER);
				    intent.putExtra(SwapWallpaperManager.EXTRA_PATH, path);
				    LauncherHolder.getApplicationContext().sendBroadcast(intent);
			    }
			    break;
			}
		}
		super.handleMessage(msg);
    }
}
