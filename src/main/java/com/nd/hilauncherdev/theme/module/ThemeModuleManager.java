package com.nd.hilauncherdev.theme.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.ThemeBean;

import java.io.File;
import java.util.Map;

/**
 * <pre>
 * 模块管理
 * Modules live in MODULE_DIR/&lt;key, '@' as '/'&gt;/&lt;id, ' ' as '_'&gt;/. The module in use for a
 * key is kept in the "config" preferences under "module_&lt;key&gt;".
 * </pre>
 */
public class ThemeModuleManager {
	private static ThemeModuleManager instance;

	public static synchronized ThemeModuleManager getInstance() {
		if (instance == null) {
			instance = new ThemeModuleManager();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return LauncherHolder.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public void setCurrentModule(String key, String id) {
		prefs().edit().putString("module_" + key, id).commit();
	}

	/**
	 * The installed module with this id, under whichever key, or null.
	 */
	public ModuleItemInfo getModuleItem(String id) {
		return id == null ? null : find(new File(LauncherPaths.MODULE_DIR), id.replace(" ", "_"), id, 0);
	}

	private ModuleItemInfo find(File dir, String name, String id, int depth) {
		File[] files = dir.listFiles();
		if (files == null || depth > 3) {
			return null;
		}
		for (File f : files) {
			if (f.getName().equals(name) && new File(f, ThemeBean.PROPERTIES).exists()) {
				return new ModuleItemInfo(id, f.getPath() + "/");
			}
			ModuleItemInfo found = f.isDirectory() ? find(f, name, id, depth + 1) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Modules came in 5720: makes their dir.
	 */
	public void upgradeModules() {
		new File(LauncherPaths.MODULE_DIR).mkdirs();
	}

	/**
	 * Older versions kept a module key's dir under its plain name (MODULE_DIR/widget@sms); moves
	 * each one to MODULE_DIR/widget/sms.
	 */
	public void upgradeModuleFiles() {
		File[] files = new File(LauncherPaths.MODULE_DIR).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory() && f.getName().contains("@")) {
				File target = new File(LauncherPaths.MODULE_DIR + f.getName().replace("@", "/"));
				target.getParentFile().mkdirs();
				f.renameTo(target);
			}
		}
	}

	/**
	 * Forgets modules in use that are neither installed modules nor themes any more.
	 */
	public void upgradeModuleConfig() {
		SharedPreferences.Editor editor = prefs().edit();
		for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
			if (e.getKey().startsWith("module_") && !"0".equals(e.getValue())
					&& getModuleItem(String.valueOf(e.getValue())) == null
					&& ThemeManager.getInstance().getThemeById(String.valueOf(e.getValue())) == null) {
				editor.remove(e.getKey());
			}
		}
		editor.commit();
	}
}
