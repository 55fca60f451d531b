/*
 * Reads the "from" extra of a launch intent and dispatches on its prefix. "pandatheme:" runs a
 * PandaThemeTask in the background. "aptpath:" asks for confirmation before an
 * AptThemeInstallTask, but only when the file exists. "apttheme:" asks before an
 * AptThemeApplyTask, but only when the package is installed and ready. onThemePackageInstalled
 * starts a ThemeInstalledTask when a newly installed package has an activity for the theme action.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherUris;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.ThemeManager;

import java.io.File;
import java.util.List;

/**
 * <pre>
 * 处理主题的Intent
 * </pre>
 */
public class ThemeIntentHandler extends ThemeIntentBase {
	static final String ACTION_APT_INSTALL = "nd.pandahome.external.response.theme.apt.install";
	private static final String THEME_ID_EXTRA = "themeid";
	private static final String SERVER_THEME_ID_EXTRA = "serverThemeID";

	/**
	 * 处理所有的主题intent
	 * 
	 * @param handler
	 * @param intent
	 */
	public static void handleLaunchIntent(Launcher handler, Intent intent) {
		// A null launcher or intent, or a missing application context, returns without doing
		// anything.
		if (handler == null || intent == null) {
			return;
		}
		Context context = LauncherHolder.getApplicationContext();
		if (context == null) {
			return;
		}
		String from = intent.getStringExtra("from");
		//com.nd.android.pandahome {pandatheme:p101010}
		//com.nd.android.pandahome {aptpath:/mnt/sdcard/test/hellothemeapk.apk}
		//com.nd.android.pandahome {apttheme:hellothemeapk}
		if (!StringUtils.isEmpty((CharSequence) from)) {
            //pandatheme
			if(from.indexOf("pandatheme:") == 0) {
                // The launcher content URI is queried and the cursor closed at once; its rows are
                // never read before the task is started.
                Uri uri = LauncherUris.getContentUri();
                Cursor cursor = handler.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.close();
                }
                // 11 is the length of "pandatheme:", so "pandatheme:p101010" yields "p101010".
                String packageName = from.substring(11);
                ThreadUtils.runInBackground(new PandaThemeTask(context, packageName));
			}//apt install
			else if(from.indexOf("aptpath:") == 0) {
                // 8 is the length of "aptpath:"; the rest is taken as a file path.
                String aptpath = from.substring(8);
                // This may be null if the intent does not carry the extra; it is passed on to the
                // task as is.
                String serverThemeID = intent.getStringExtra(SERVER_THEME_ID_EXTRA);

                File aptFile = new File(aptpath);

                // If the file does not exist, the intent is ignored without any message.
                if(aptFile.exists()) {//如果安装文件存在，弹出对话框
                // No cancel listener is given, so only confirming starts the install task.
                new ConfirmDialog(handler,
				        handler.getResources().getString(R.string.apply_theme),
                        handler.getResources().getString(R.string.apply_theme_msg),
                        new AptThemeInstallTask(aptpath, handler, serverThemeID, context), null);
                }
			} //apt theme apply
			else if(from.indexOf("apttheme:") == 0){
                // 9 is the length of "apttheme:", so "apttheme:hellothemeapk" yields
                // "hellothemeapk".
                String packageName = from.substring(9);

                if(ThemeManager.getInstance().isThemeInstalled(context, packageName)) { //验证安装
                    // The Launcher serves as the context, and isThemeReady posts its own decoder
                    // or compatibility toast to uiHandler when it returns false.
                    if(ThemeApplier.isThemeReady(handler, handler.uiHandler, packageName)) {
                        new ConfirmDialog(handler,
                                handler.getResources().getString(R.string.apply_theme),
                                handler.getResources().getString(R.string.apply_theme_msg),
                                new AptThemeApplyTask(context, packageName), null);
                    }
                }
			}
		}
	}

	public static void onThemePackageInstalled(String packageName) {
		Context context = LauncherHolder.getApplicationContext();
		
		Intent themeIntent = new Intent("com.nd.android.pandahome.theme");
		// Lists the activities that answer the theme action, to confirm that the new package is a
		// theme.
		List<ResolveInfo> emResolveInfos = context.getPackageManager().queryIntentActivities(themeIntent, 0);
		
		for (ResolveInfo resolveInfo : emResolveInfos) {
			ActivityInfo info = resolveInfo.activityInfo;
			// Only the first activity from the matching package starts a task; the loop then
			// breaks, so a package with several such activities still starts just one.
			if(packageName.equals(info.packageName)) {
				ThreadUtils.runInBackground(new ThemeInstalledTask(context, packageName));
				break;
			}
		}
	}
}
