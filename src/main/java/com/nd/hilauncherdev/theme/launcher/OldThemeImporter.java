/*
 * Imports themes and widget modules left by an older install, plus the lock-screen and weather
 * resources inside theme packages. startImport records applyAfterImport and starts an
 * ImportThread. importThemeFiles consumes themeFiles, importWidgets consumes pendingWidgets, and
 * each sets its list to null after a full pass; both send a refresh broadcast in finally. handler
 * is an ImportHandler, so it both shows the import prompt and runs posted toasts. Static helpers
 * load and check the bundled spring theme, offer to apply an old theme, and copy raw resources out
 * of theme packages.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.SpringTheme;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;
import com.nd.hilauncherdev.theme.data.ThemeList;
import com.nd.hilauncherdev.theme.exception.PandaDesktopException;
import com.nd.hilauncherdev.theme.parse.reader.SpringThemeParser;
import com.nd.hilauncherdev.theme.parse.thread.ThemeParser;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 导入旧主题
 * 
 * 
 */
public class OldThemeImporter {

	/**
	 * Key in the "config" preferences. importWeatherIfNeeded reads it with a default of true, so
	 * the weather import runs only when the key is explicitly stored as false.
	 */
	static final String WEATHER_IMPORTED_FLAG = "has_imoprt_old_theme_weather";

	/**
	 * 是否正在导入
	 */
	public static boolean isImporting = false;

	/**
	 * Read directly by ImportHandler, the click listeners and ImportCompletedToast through their
	 * owner reference.
	 */
	Context context;

	/**
	 * Untyped list of File objects. A second importThemeFiles call on the same instance finds it
	 * null, throws NullPointerException inside the try, returns false, and still sends the
	 * broadcast.
	 */
	List themeFiles = new ArrayList();
	List pendingList = new ArrayList();
	/**
	 * Holds PendingThemeEntry items whose key and value are passed to ThemeManager.importModule.
	 */
	List pendingWidgets = new ArrayList();
	
	boolean applyAfterImport;
	/**
	 * When true, importThemeFiles reapplies the stored theme id after the files are imported.
	 */
	private boolean applyThemeFlag;

	/**
	 * ImportHandler calls the no-argument Handler constructor, which binds to the current thread's
	 * Looper, so the importer must be constructed on a thread that has one.
	 */
	Handler handler = new ImportHandler(this);

	private ImportThread importThread;

	public OldThemeImporter(Context context,boolean applyThemeFlag) {
		super();
		this.context = context;
		this.applyThemeFlag = applyThemeFlag;
	}

	/**
	 * 是否应用旧版默认主题
	 * 
	 * @param mContext
	 */
	public static void showApplyOldThemeDialog(Context mContext) {
		new ConfirmDialog(mContext, mContext.getResources().getString(R.string.apply_theme),
                mContext.getResources().getString(R.string.apply_theme_msg),
                new ApplyOldThemeConfirmListener(mContext),
                new ApplyOldThemeCancelListener());
	}

	public static SpringTheme loadSpringTheme(Context context) throws PandaDesktopException {
		// Parses the bundled "spring_theme_2013" entry through the SpringThemeParser singleton;
		// the cast throws ClassCastException if the parser returns some other type.
		return (SpringTheme) SpringThemeParser.getInstance().parse(context, "spring_theme_2013");
	}

	/**
	 * 加载并检查春节主题，如果没有壁纸文件则重置壁纸
	 * 
	 * @param activity
	 * @return springTheme
	 */
	public static SpringTheme loadSpringThemeChecked(Activity activity) {
		SpringTheme newSpringTheme = null;

		// A null activity returns null; a parse failure is printed and also leaves the result
		// null.
		if (activity != null) {
			try {
				newSpringTheme = loadSpringTheme(activity);
				String[] ss = ThemeManager.getInstance().getWallpaperPaths(activity,
                        newSpringTheme.getId());
				// Element 0 of the wallpaper paths is the wallpaper file; if it is null or empty,
				// the theme's wallpaper is reset.
				String wallFileName = ss[0];
				if (wallFileName == null || "".equals(wallFileName)) {
					newSpringTheme.resetWallpaper();
				}
			} catch (PandaDesktopException e) {
				e.printStackTrace();
			}
		}

		return newSpringTheme;
	}

	public void startImport(boolean applyAfter) {
		this.applyAfterImport = applyAfter;
		// applyAfterImport is assigned before start, so the new thread sees the value; each call
		// creates another ImportThread.
		importThread = new ImportThread(this);
		importThread.start();
	}

	final boolean importWidgets() {
		boolean result = true;
		try {
			for(Iterator iter = pendingWidgets.iterator(); iter.hasNext(); ){
				PendingThemeEntry pentry = (PendingThemeEntry) iter.next();
				ThemeManager.getInstance().importModule(context, pentry.key,
						pentry.value);
			}
			// The list is nulled only if every module imports; on an exception it is kept and
			// false is returned.
			pendingWidgets = null;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			// The refresh broadcast is sent in finally, on success or failure.
			Intent intent = new Intent("nd.panda.module.list.refresh");
			context.sendBroadcast(intent);
		}
		return result;
	}

	final boolean importThemeFiles() {
		boolean result = true;
		try {
			for(Iterator iter = themeFiles.iterator(); iter.hasNext(); ){
				File f = (File) iter.next();
				ThemeManager.getInstance().importTheme(context, f);
			}
			themeFiles = null;
			// Id "0" is skipped, so the default theme is never reapplied here; any other id is
			// applied with gotoHome and unlockChooser true and doScan false.
			if (applyThemeFlag) {//恢复应用过的主题
				String appliedThemeId = ThemeApplier.getCurrentThemeId(context);
				if (!"0"
						.equals(appliedThemeId)) 
					ThemeApplier.applyThemeAndNotify(context, appliedThemeId, true, true, false);
			}

			if (applyAfterImport) {
				// Posting to handler runs the toast on the handler's thread rather than on the
				// importing thread.
				handler.post(new ImportCompletedToast(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			// The theme-list-changed broadcast is sent on success and on failure alike.
			Intent intent = new Intent(
					ThemeConstants2.ACTION_THEME_LIST_CHANGED);
			context.sendBroadcast(intent);			
		}
		return result;
	}

	/**
	 * 显示旧主题导入通知栏消息
	 * 
	 */
	public void showImportNotification() {
		Intent intent = new Intent(HiBroadcastReceiver.APPLY_OLD_THEME_ACTION);
		ToastUtils.showNotification(context,
                R.drawable.logo_mini,
                R.string.title_apply_old_theme, R.string.message_apply_old_theme,
                intent);
	}

	/**
	 * 未导入过时，在后台导入旧主题的天气资源
	 * 
	 * @param activity
	 * @param packageList
	 */
	public static void importWeatherIfNeeded(Context activity, List packageList) {
		SharedPreferences sp=activity.getSharedPreferences("config", Context.MODE_PRIVATE);
		// This method never writes the flag, so its callers decide when the import counts as done.
		boolean hasImport = sp.getBoolean(WEATHER_IMPORTED_FLAG,true);
		if (!hasImport) {
			// A null list falls back to ThemeList.getPackageList(); if that is also null, nothing
			// is started.
			if (packageList == null)
				packageList = ThemeList.getPackageList();
			if (packageList != null)
				ThreadUtils.runInBackground(new ImportWeatherTask(packageList, activity));
		}
	}


	static void copyRawResources(Context mContext, String packageName) {

		Context context = null;
		try {
			// If the package is not found, the exception is printed and context stays null, so the
			// method does nothing.
			context = mContext.createPackageContext(packageName,
					Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if(context != null){
			
			// getIdentifier returns 0 when the package has no such drawable, which skips the
			// lock-screen copy.
			int res = context.getResources().getIdentifier("panda_lock_main_background", "drawable", packageName);
			if(res != 0) {
				// For a package "com.example.theme" the target is THEME_DIR +
				// "com.example.theme/screenlock/lock_bg.jpg"; the copy happens only if that file
				// is absent, and missing folders are created first.
				String target = LauncherHolder.THEME_DIR + packageName + "/screenlock/"; 
				String targetFile = target + "lock_bg.jpg";
				File file = new File(targetFile);
				if(!file.exists()){
					InputStream  is = context.getResources().openRawResource(res);
					file = new File(target);
					if(!file.isDirectory()) {
						file.mkdirs();
					}
					FileUtils.writeToFile(is, targetFile);
				}
			}
	
			res = context.getResources().getIdentifier("weather", "raw", packageName);
			if(res != 0){
				// The stream is opened before the existence check, and the file is written to the
				// temp directory only if it is absent.
				InputStream  is = context.getResources().openRawResource(res);
				String target = ThemeParser.getTempDir(); 
				String targetFile = target + "weather.nwa";
				File file = new File(targetFile);
				if (!file.exists()) {
					FileUtils.writeToFile(is, targetFile);
				}
				// Parses the weather file in the temp directory for this package, then deletes it
				// so no temp copy is left.
				SpringThemeParser.parseWeather( target, packageName);
				FileUtils.deleteFile( target + "weather.nwa");
			}
		}
	}
}
