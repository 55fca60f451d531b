/*
 * Drives the update check. checkForUpdate posts a loading dialog and runs NetworkCheckTask through
 * NetworkAccess, which calls back into checkLocalUpdate. checkLocalUpdate reads the local
 * UpdateInfo and then either posts a tip followed by a delayed OpenUpdateActivityTask, or posts a
 * toast. The static loadingDialog is shared with LoadingDialogTask and OpenUpdateActivityTask, and
 * a visible dialog blocks new checks.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.commonview.LoadingDialog;
import com.nd.hilauncherdev.webconnect.NetworkAccess;

public class UpdateChecker {

	static LoadingDialog loadingDialog;

	/**
	 * 检查更新
	 * 
	 * @param context
	 * @param handler
	 * @param showWarnMsg true: 返回错误或没有更新提示给用户, false: 不提示
	 */
	public static void checkForUpdate(final Context context, final Handler handler, final boolean showWarnMsg) {

		// A dialog that is still showing means a check is under way, so a second call returns at
		// once.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			return;
		}
		
		handler.post(new LoadingDialogTask(context));
		
		NetworkAccess.Result result = NetworkAccess.getInstance().execute(
				new NetworkCheckTask(context, showWarnMsg, handler));
		// 请求未成功
		if (showWarnMsg && result.code != NetworkAccess.Result.Code.SUCCEED) {
			postMessage(context, handler, context.getString(R.string.launcher_about_upgrade_request_limit));
		}

	}

	// 获取更新信息并提示结果
	static void checkLocalUpdate(final Context context, final Handler handler, final boolean showWarnMsg) {
		try {
			UpdateInfo info = UpdateHelper.getLocalUpdateInfo(context);
			if (info != null) {
				// A non-empty productId marks a promoted product rather than a self update. Either
				// that or status 1 leads to the tip and the update screen.
				boolean isPosh = !TextUtils.isEmpty(info.productId) ? true : false;
				if (info.status == 1 || isPosh) {
					String desc = "";
					if(isPosh){
						desc = String.format(context.getResources().getString(R.string.launcher_about_upgrade_popwin_intro_new), context.getResources().getString(R.string.application_name), info.productName);
					}else{
						desc = String.format(context.getResources().getString(R.string.launcher_about_upgrade_popwin_intro), context.getResources().getString(R.string.application_name), info.versionName + "");
					}
					
					handler.post(new ShowUpdateTipTask(context, desc));					
					openUpdateActivityDelayed(context, handler, info);
				} else if(info.status == 0
						|| info.status == 9){
					postMessage(context, handler, context.getString(R.string.launcher_about_upgrade_lastest));
				}
			} else {
				postMessage(context, handler, context.getString(R.string.launcher_about_upgrade_lastest));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions stay silent unless showWarnMsg is true.
			if (showWarnMsg) {
				postMessage(context, handler, context.getString(R.string.launcher_about_upgrade_error));
			}
		}
	}
	
	private static void openUpdateActivityDelayed(final Context context, final Handler delayHandler, UpdateInfo info) {
		delayHandler.postDelayed(new OpenUpdateActivityTask(info, context), 400);
	}

	// 推送 toast 消息到主线程
	static void postMessage(final Context context, Handler loaderHandler, String message) {
		// A null context or handler drops the message without any notice.
		if (context == null || loaderHandler == null) {
			return;
		}
		// The toast uses the application context, so the task does not hold on to the caller's
		// Activity.
		final Context appContext = context.getApplicationContext();
		loaderHandler.post(new ShowToastTask(appContext, message));
	}
	
}
