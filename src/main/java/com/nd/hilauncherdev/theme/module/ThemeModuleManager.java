package com.nd.hilauncherdev.theme.module;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.ThemeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 模块管理
 * Modules live in MODULE_DIR/&lt;key, '@' as '/'&gt;/&lt;id, ' ' as '_'&gt;/. The module in use for a
 * key is kept in the "config" preferences under "module_&lt;key&gt;".
 * </pre>
 */
public class ThemeModuleManager {
	/** Tells module lists to reload. */
	public static final String REFRESH_ACTION = "nd.panda.module.list.refresh";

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
		return id == null ? null : find(new File(LauncherPaths.MODULE_DIR), id.replace(" ", "_"), id, "", 0);
	}

	private ModuleItemInfo find(File dir, String name, String id, String key, int depth) {
		File[] files = dir.listFiles();
		if (files == null || depth > 3) {
			return null;
		}
		for (File f : files) {
			if (f.getName().equals(name) && new File(f, ThemeBean.PROPERTIES).exists()) {
				ModuleItemInfo info = new ModuleItemInfo(id, f.getPath() + "/");
				info.setModuleKey(key);
				return info;
			}
			ModuleItemInfo found = f.isDirectory() ? find(f, name, id, key.length() == 0 ? f.getName() : key + "@" + f.getName(), depth + 1) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The modules installed in MODULE_DIR/type (see ModuleTypeHelper), by name; each one's id is
	 * its theme.properties "id", else its folder's name.
	 */
	public List getModules(String type) {
		List list = new ArrayList();
		File[] dirs = new File(LauncherPaths.MODULE_DIR + type).listFiles();
		if (dirs != null) {
			Arrays.sort(dirs);
			for (File d : dirs) {
				if (new File(d, ThemeBean.PROPERTIES).exists()) {
					ModuleItemInfo info = new ModuleItemInfo(d.getName(), d.getPath() + "/");
					String id = info.getProperty("id");
					if (id != null) {
						info.setId(id);
					}
					info.setModuleKey(type.replace("/", "@"));
					list.add(info);
				}
			}
		}
		return list;
	}

	/** The module in use for a key, or null when the key has none set. */
	public ThemeModuleItem getCurrentModule(String key) {
		String id = prefs().getString("module_" + key, null);
		if (id == null) {
			return null;
		}
		ThemeModuleItem item = new ThemeModuleItem();
		item.setId(id);
		item.setKey(key);
		return item;
	}

	/**
	 * Whether id is in use: type 0 a theme (the current theme, or the theme some module is taken
	 * from), type 1 a module.
	 */
	public boolean isInUse(String id, int type) {
		if (type == 0 && id.equals(ThemeManager.getInstance().getThemeKey())) {
			return true;
		}
		for (Map.Entry<String, ?> e : prefs().getAll().entrySet()) {
			if (e.getKey().startsWith("module_") && id.equals(e.getValue())) {
				return true;
			}
		}
		return false;
	}

	/** Puts the module in use for its key; module lists are told to reload. */
	public void applyModule(Context context, String id, String key) {
		ThemeModuleItem item = new ThemeModuleItem();
		item.setId(id);
		item.setKey(key);
		item.setType(1);
		List list = new ArrayList();
		list.add(item);
		ThemeManager.getInstance().applyModules(context, list, null, true);
		context.sendBroadcast(new Intent(REFRESH_ACTION));
	}

	/** Removes the module's files; module lists are told to reload. */
	public void deleteModule(Context context, String id, String key) {
		delete(new File(LauncherPaths.MODULE_DIR + ModuleTypeHelper.toModuleType(key) + "/" + id.replace(" ", "_")));
		context.sendBroadcast(new Intent(REFRESH_ACTION));
	}

	public static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null) {
			for (File c : files) {
				delete(c);
			}
		}
		f.delete();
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
