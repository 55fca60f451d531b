/*
 * Entry points for applying a launcher theme and for checking whether a theme can be used. The
 * three dialog methods only build a ConfirmDialog whose listeners carry the context and theme id,
 * and the applying itself goes through applyThemeNow, which reports the id to
 * ThemeAidlServiceHelper and then delegates to ThemeManager.applyTheme. isThemeReady and
 * isThemeCompatible compare a theme's minimum launcher version and decoder needs with the running
 * app, and may post toasts to a caller's Handler. Throughout, the id "0" is treated as the default
 * theme and skips the checks.
 */
package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.theme.helper.ThemeAidlServiceHelper;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.ConfirmDialog;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.theme.data.ThemeBean;
import com.nd.hilauncherdev.theme.data.ThemeInfo;
import com.nd.hilauncherdev.theme.module.ModuleItemInfo;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;
import com.nd.hilauncherdev.theme.parse.thread.ThemeParser;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;

import java.util.List;

/**
 * <pre>
 * 应用主题
 * 
 * </pre>
 */
public class ThemeApplier {

	/**
	 * Public mutable flag; none of the synchronized methods here reads or sets it.
	 */
	public static boolean isApplying = false;

	/**
	 * Creates and starts a new ThemeParser thread on every call and returns at once without
	 * waiting for it.
	 */
	public static void startParseThread() {
		ThemeParser thread = new ThemeParser();
		thread.start();
	}

	/**
	 * 弹出确认对话框后应用主题
	 * 
	 * @param context
	 * @param themeId
	 *            为0则为默认主题
	 */
	public synchronized static void applyThemeWithConfirm(Context context,
			String themeId, boolean gotohome, boolean doScan) {
		// The dialog needs the context for its string resources, so a null context returns without
		// showing anything.
		if (context == null) {
			return;
		}
		// gotohome goes only to the cancel listener and doScan only to the confirm listener.
		new ConfirmDialog(
				context,
				context.getResources().getString(R.string.apply_theme),
				context.getResources().getString(R.string.apply_theme_msg),
				new ApplyThemeConfirmListener(context, themeId, doScan),
				new ApplyThemeCancelListener(gotohome, context));
	}

	/**
	 * 普通主题应用
	 * 
	 * @param context
	 * @param themeId
	 */
	public static synchronized void applyThemeWithDialog(Context context, String themeId) {
		new ConfirmDialog(
				context,
				context.getResources().getString(R.string.apply_theme),
				context.getResources().getString(R.string.apply_theme_msg),
				new ApplyThemeDialogConfirmListener(context, themeId),
				new ApplyThemeDialogCancelListener(context));
	}

	/**
	 * 普通主题应用
	 * 
	 * @param context
	 * @param list
	 * @param themeId
	 */
	public static synchronized void applyThemeListWithDialog(Context context, List list, String themeId) {
		new ConfirmDialog(
				context,
				context.getResources().getString(R.string.apply_theme),
				context.getResources().getString(R.string.apply_theme_msg),
				new ApplyThemeListConfirmListener(context, list, themeId),
				new ApplyThemeListCancelListener(context));
	}

	/**
	 * <pre>
	 * 普通主题应用
	 * 
	 * @param context
	 * @param themeId
	 * @param gotoHome
	 * @param unlockChooser
	 * @param doScan
	 * @param passive
	 * </pre>
	 */
	public static synchronized void applyThemeNow(final Context context,final String themeId, final boolean gotoHome, final boolean unlockChooser, final boolean doScan, final boolean passive) {
		// Passes 1 as the third argument to the helper, and it runs before the apply call.
		ThemeAidlServiceHelper.submitThemeInfo(context, themeId, 1);
		// The sixth argument to applyTheme is fixed to false here, while passive is passed through
		// unchanged.
		ThemeManager.getInstance().applyTheme(context, themeId, gotoHome, unlockChooser, doScan, false, passive);
	}

	/**
	 * 应用主题，passive 为 true
	 * 
	 * @param context
	 * @param themeId
	 */
	public static synchronized void applyThemeAndNotify(Context context, String themeId, boolean gotoHome, boolean unlockChooser, boolean doScan) {
		// Both methods are static synchronized on ThemeApplier.class, so this nested call reenters
		// a lock the thread already holds.
		applyThemeNow(context, themeId, gotoHome, unlockChooser, doScan, true);		
	}

	/**
	 * 判断dock上图标是否显示文字
	 * 
	 * @return
	 */
	public static boolean isDockTextEnabled() {
		// The default theme skips the property lookup and always shows dock text.
		if(ThemeSettings.getInstance(LauncherHolder.getApplicationContext()).isDefaultTheme()){
			return true;	//默认主题显示文本
		}
		// Only the value "1" enables text; null, "0" or any other value such as "yes" falls
		// through to false.
		String dock_text = ThemeManager.getInstance().getCurrentTheme().getProperty("show_dock_text");
		if (dock_text == null || "0".equals(dock_text)) {
			return false;
		} else if ("1".equals(dock_text)) {
			return true;
		}
		return false;
	}

	public static String getCurrentThemeId(Context context) {
		// Reads "themeId" from the private "config" preferences; if it was never stored, "0" (the
		// default theme) is returned.
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		return sp.getString("themeId", "0");
	}
	
	public static ThemeInfo buildCurrentThemeInfo(){
		ThemeInfo themeInfo = new ThemeInfo();
		// The key is filled in for both branches; only name, id and isDefault depend on the
		// default-theme check.
		themeInfo.key = ThemeManager.getInstance().getThemeKey();
		if(ThemeSettings.getInstance(LauncherHolder.getApplicationContext()).isDefaultTheme()){
			themeInfo.name = LauncherHolder.getApplicationContext().getResources().getString(R.string.theme_default_name);
			themeInfo.id = "0";
			themeInfo.isDefault = "1";
		}else{
			themeInfo.name = ThemeManager.getInstance().getCurrentTheme().getName();
			// Spaces in the id become underscores, e.g. "my theme" becomes "my_theme"; the default
			// branch instead uses id "0" and isDefault "1".
			themeInfo.id = ThemeManager.getInstance().getCurrentTheme().getId().replace(" ", "_");
			themeInfo.isDefault = "0";
		}
		return themeInfo;
	}

	/**
	 * 判断主题是否可以使用
	 * 
	 * @param context
	 * @param handler
	 * @param themeId
	 * @return 是否可以使用
	 */
	public static boolean isThemeReady(Context context, Handler handler,
			String themeId) {
		boolean isThemeReady = false;
		// A null or empty id returns false. Id "0" is ready even without a handler, and any other
		// id with a null handler returns false without a toast.
		if (!TextUtils.isEmpty(themeId)) {
			if ("0".equals(themeId)) {
				isThemeReady = true;
			} else if (handler != null) {
				ThemeBean bean = ThemeManager.getInstance().getThemeById(themeId);
				// An unknown id (a null bean) also returns false silently.
				if (bean != null) {
					// The decoder check comes first, so a theme that needs a missing decoder gets
					// the decoder toast even if its version is also too high.
					if (bean.needsDecoder() && !LauncherPaths.isThemeDecoderAvaliable) {
						handler.post(new DecoderUnavailableToast(context));
					} else if (bean.getMinLauncherVersion() > NetworkUtils
							.getVersionCode(context)
							|| (bean.needsDecoder() && bean.getDecoderVersion() > 1)) {
						// 主屏版本号小于主题要求
						handler.post(new ThemeNotCompatibleToast());
					} else {
						// Reached only when the minimum launcher version is at most the app's
						// version code and, for decoder themes, the decoder version is at most 1.
						// For example, a minimum of 5000 against version code 4999 takes the
						// incompatibility toast instead.
						isThemeReady = true;
					}
				}
			}
		}
		return isThemeReady;
	}

	/**
	 * 判断主题是否和当前手机兼容
	 * 
	 * @param context
	 * @param handler
	 * @param themeId
	 * @return 是否可以使用
	 */
	public static boolean isThemeCompatible(Context context, Handler handler,
			String themeId) {
		boolean isThemeReady = false;
		if (!TextUtils.isEmpty(themeId)) {
			if ("0".equals(themeId)) {
				isThemeReady = true;
			} else {
				// Unlike isThemeReady, this looks up a module item rather than a theme bean, and
				// it also runs with a null handler, which only suppresses the decoder warning.
				ModuleItemInfo info = ThemeModuleManager.getInstance().getModuleItem(themeId);
				if (info != null) {
					if (info.needsDecoder() && !LauncherPaths.isThemeDecoderAvaliable) {
						if (handler != null) {
							handler.post(new DecoderUnavailableWarning(context));
						}
					} else if (info.getMinLauncherVersion() > NetworkUtils
							.getVersionCode(context)
							|| (info.needsDecoder() && info.getDecoderVersion() > 1)) {
						// 主屏版本号小于主题要求时不提示
					} else {
						// The version-mismatch branch above is empty, so such modules return false
						// without any message.
						isThemeReady = true;
					}
				}
			}
		}
		return isThemeReady;
	}
}
