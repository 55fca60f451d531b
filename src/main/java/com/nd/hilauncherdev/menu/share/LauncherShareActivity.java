/*
 * Lets the user pick home screens from thumbnails and either save them as images or share them.
 * onCreate reads screen settings from the intent into ShareMenuConfig, shows a non-cancellable
 * progress dialog, registers for "broadcast_screen_shot_end", broadcasts a screenshot request and
 * schedules a timeout task six seconds later. The result comes back through onNewIntent, which
 * either refreshes the thumbnails or finishes with a failure toast. The share and save buttons run
 * background tasks that use prepareShareImage; sharing ends in startShareChooser, and results
 * reach ShareResultHandler, which reads the paused flag and dismisses the dialog.
 */
package com.nd.hilauncherdev.menu.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.LauncherConstants;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.OtherAnalytics;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.menu.share.core.ScreenShotSharer;
import com.nd.hilauncherdev.menu.share.core.ShareMenuConfig;
import com.nd.hilauncherdev.menu.share.core.ShareSession;
import com.nd.hilauncherdev.menu.share.view.LauncherThumSlidingView;

import java.lang.reflect.Method;
import java.util.List;

public class LauncherShareActivity extends Activity implements View.OnClickListener {
    Context context;
    
	private View shareButton;

	private View saveButton;

	private LauncherThumSlidingView thumbSlidingView;

	private HeaderView headerView;

	/**
	 * Shared with ShareResultHandler and ShareChooserRunnable, which both dismiss it.
	 */
	ProgressDialog progressDialog;

	// Path of the image to share
	String shareFilePath = null;
	
	List shareFiles;
	
	/**
	 * These message codes match the cases in ShareResultHandler: 1 save failed, 2 save succeeded,
	 * 4 share failed.
	 */
	private final int saveFailMsg = 1;

	private final int saveSuccessMsg = 2;

	private final int shareFailMsg = 4;
	
	private ScreenShotReceiver screenShotReceiver;
	
	/**
	 * Starts true and is cleared once onNewIntent has handled the screenshot result.
	 */
	boolean waitingForScreenShot = true;
	
	/**
	 * Lets ShareResultHandler skip toasts while the activity is in the background.
	 */
	boolean paused = false;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher_menu_share_activity);
		
		context = this;
		
		shareButton = findViewById(R.id.share_btn);
		saveButton = findViewById(R.id.save_btn);
		thumbSlidingView = (LauncherThumSlidingView) findViewById(R.id.launcher_screens);
		headerView = (HeaderView) findViewById(R.id.headerView);
		shareButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		headerView.setTitle(String.format(getString(R.string.launcher_share_title),
				getString(R.string.application_name)));
		headerView.setGoBackListener(new GoBackListener(this));
		
		boolean isWallPaperScrolling = getIntent().getBooleanExtra("extra_is_wallpaper_scrolling", true);
		// These are static, so they are visible to ShareMenuConfig.createSession and to the
		// thumbnail view; defaults are 0 screens and position 2.
		ShareMenuConfig.screenCount = getIntent().getIntExtra("extra_screen_count", 0);
		ShareMenuConfig.defaultScreenPosition = getIntent().getIntExtra("extra_default_screen_position", 2);
		thumbSlidingView.setWallpaperScrolling(isWallPaperScrolling);
		thumbSlidingView.addThumbnails(context);
		
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.launcher_share_generating_thumn));
		progressDialog.setOnCancelListener(new ShareCancelListener(this));
		// The dialog cannot be dismissed by the user while screenshots are being generated.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		
		screenShotReceiver = new ScreenShotReceiver(this);
		
		// The receiver must be registered before the request is broadcast, or a quick reply could
		// be missed.
		IntentFilter filter = new IntentFilter("broadcast_screen_shot_end");
        registerReceiver(screenShotReceiver, filter);
        
        Intent intent = new Intent("broadcast_reqeust_screen_shot");
        sendBroadcast(intent);
        
        // The timeout task is given this activity and runs 6000 ms later on the thread that runs
        // onCreate.
        new Handler().postDelayed(new ScreenShotTimeoutTask(this), 1000 * 6);
	}
	
	/**
	 * Created when the activity is constructed, so its messages are handled on the main thread
	 * even when background tasks send them.
	 */
	Handler handler = new ShareResultHandler(this);

	/* (non-Javadoc)
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		progressDialog.setCancelable(true);
		progressDialog.dismiss();
		
		try {
			// A missing flag counts as failure, so the activity finishes.
			boolean success = intent.getBooleanExtra("extra_cell_layout_save_flag", false);
			if (success) {
			    thumbSlidingView.invalidateThumbnails();
			}else{
				ToastUtils.show(this, R.string.launcher_share_share_fail);
				finish();
			}
        } catch (Exception e) {
            Log.w("com.nd.hilauncherdev", "save screen picture failed!", e);
            ToastUtils.show(this, R.string.launcher_share_share_fail);
			finish();
        }
		
		waitingForScreenShot = false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		paused = false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		paused = true;
		
		if (progressDialog != null) {
			// Closing the dialog here means a later ShareChooserRunnable sees it hidden and does
			// not open the chooser.
			progressDialog.dismiss();
		}
	}
	@Override
	public void onDetachedFromWindow() {
		
		super.onDetachedFromWindow();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {

		super.onStop();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(screenShotReceiver);
		
		// Deletes the temporary share and thumbnail images.
		FileUtils.deleteFile(ShareMenuConfig.shareImagePath);
		FileUtils.deleteFile(ShareMenuConfig.thumbImagePath);

		// forgetLoadedWallpaper is not public, so it is looked up by reflection; any failure is
		// swallowed.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

			// Hidden API, so it is called through reflection; failures are ignored
			try {
				Method forgetLoadedWallpaperMethod = wallpaperManager.getClass().getMethod("forgetLoadedWallpaper", (Class<?>[])null);
				forgetLoadedWallpaperMethod.invoke(wallpaperManager, (Object[])null);
			} catch (Exception e) {
			}
		}
		
		super.onDestroy();
		// Ends the whole process, which also drops the static ShareMenuConfig values set in
		// onCreate.
		System.exit(0);
	}

    @Override
	public void onClick(View v) {
		// The SD card is checked before the selection, and both checks are skipped for the cancel
		// button id.
		if (v.getId() != R.id.cancel_btn && !NetworkUtils.isSdCardAvailable()) {
		    ToastUtils.show(this, R.string.hint_sdcard_unavailable);
		} else if (v.getId() != R.id.cancel_btn && !hasSelectedScreens()) {
		    ToastUtils.show(this, R.string.launcher_share_selected_hint);
		} else {
			switch (v.getId()) {
			case R.id.share_btn:
				progressDialog.setMessage(context.getString(R.string.launcher_share_drawing));
				progressDialog.show();

				ThreadUtils.runInBackground(new ShareScreenShotTask(this));

				break;

			case R.id.save_btn:
				progressDialog.setMessage(context.getString(R.string.launcher_share_drawing));
				progressDialog.show();

				ThreadUtils.runInBackground(new SaveScreenShotTask(this));
				break;
			}
		}
	}
    
    private boolean hasSelectedScreens() {
    	return thumbSlidingView.getSelectedPositions().length > 0;
    }
    
    /**
     * Builds the images for the selected screens; returns false if no session or no images were
     * produced, and for sharing also when no share image path is available. The session is
     * recycled on both success paths.
     */
    final boolean prepareShareImage(boolean isShare) {
    	Integer[] selectedPositions = thumbSlidingView.getSelectedPositions();

		ShareSession shareSession = ShareMenuConfig
				.createSession(context, ShareMenuConfig.screenCount, isShare,
						selectedPositions);

		if (shareSession != null) {
			shareFiles = shareSession.createImages(isShare);

			if (shareFiles != null) {
				if (isShare) {
				    ScreenShotSharer.prepareShare();
				    // shareFilePath is set only when sharing; ShareChooserRunnable reads it to
				    // attach the image.
				    shareFilePath = shareSession.getShareImagePath();
					shareSession.recycle();
					
					return !StringUtils.isEmpty((CharSequence) shareFilePath);
				}else{
					shareSession.recycle();
					return true;
				}
			}
		}
		return false;
    }
    
    final void startShareChooser() {
		final android.content.res.Resources resources = getResources();
		
		// Share text from analytics config, falling back to the built-in text
		String launcherShareContent = OtherAnalytics.getLaucherShareResContent(context);
		
		// An empty analytics string falls back to the built-in text filled with the app name and
		// share URL.
		final String text = StringUtils.isEmpty((CharSequence) launcherShareContent)? resources.getString(R.string.launcher_share_centent, 
		        getString(R.string.application_name), LauncherConstants.SHARE_URL) : launcherShareContent;
		
		// Posting to the handler moves the chooser to the main thread, since this can be called
		// from a background task.
		handler.post(new ShareChooserRunnable(this, resources, text));
    }
}
