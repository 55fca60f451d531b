package com.nd.hilauncherdev.theme;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.theme.data.ThemeBean;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;
import com.nd.hilauncherdev.theme.data.ThemeList;
import com.nd.hilauncherdev.theme.launcher.ThemeChangeListener;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;
import com.nd.hilauncherdev.theme.refresh.ThemeManagerHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <pre>
 * 主题管理
 * Holds the current theme (its id is kept by ThemeApplier in the "config" preferences) and finds
 * themes by id: "0" is the built-in default, a dir THEME_DIR/&lt;id&gt;/ is an unzipped theme and an
 * installed package with an activity for "com.nd.android.pandahome.theme" is a theme APK.
 * </pre>
 */
public class ThemeManager {
	public static final String THEME_ACTION = "com.nd.android.pandahome.theme";

	private static ThemeManager instance;

	private ThemeBean currentTheme;

	private final List listeners = new ArrayList();

	public static synchronized ThemeManager getInstance() {
		if (instance == null) {
			instance = new ThemeManager();
		}
		return instance;
	}

	/**
	 * Loads the stored theme; a theme that is gone falls back to the default.
	 */
	public void loadTheme() {
		ThemeBean bean = getThemeById(ThemeApplier.getCurrentThemeId(LauncherHolder.getApplicationContext()));
		currentTheme = bean != null ? bean : getThemeById("0");
	}

	public ThemeBean getCurrentTheme() {
		if (currentTheme == null) {
			loadTheme();
		}
		return currentTheme;
	}

	public String getThemeKey() {
		return getCurrentTheme().getId();
	}

	public ThemeBean getThemeById(String themeId) {
		Context context = LauncherHolder.getApplicationContext();
		if ("0".equals(themeId)) {
			ThemeBean bean = new ThemeBean("0", 0, null);
			bean.setName(context.getString(R.string.theme_default_name));
			return bean;
		}
		if (themeId == null || themeId.length() == 0) {
			return null;
		}
		String dir = LauncherHolder.THEME_DIR + themeId + "/";
		if (new File(dir + ThemeBean.PROPERTIES).exists()) {
			return new ThemeBean(themeId, 0, dir);
		}
		if (!context.getPackageManager().queryIntentActivities(new Intent(THEME_ACTION).setPackage(themeId), 0).isEmpty()) {
			return new ThemeBean(themeId, 2, null);
		}
		return null;
	}

	/**
	 * The default theme first, then the unzipped themes, then the theme APKs not unzipped (imported)
	 * already, one row each.
	 */
	public List getThemes(Context context) {
		List list = new ArrayList();
		list.add(getThemeById("0"));
		File[] dirs = new File(LauncherHolder.THEME_DIR).listFiles();
		if (dirs != null) {
			for (File dir : dirs) {
				if (new File(dir, ThemeBean.PROPERTIES).exists()) {
					list.add(new ThemeBean(dir.getName(), 0, dir.getPath() + "/"));
				}
			}
		}
		for (Object pkg : ThemeList.getPackageList()) {
			if (!new File(LauncherHolder.THEME_DIR + pkg + "/" + ThemeBean.PROPERTIES).exists()) {
				list.add(new ThemeBean((String) pkg, 2, null));
			}
		}
		return list;
	}

	/** Whether a theme with this id is installed. */
	public boolean isThemeExist(Context context, String themeId) {
		return getThemeById(themeId) != null;
	}

	/** The id of the installed theme called name, or null. */
	public String getThemeIdByName(Context context, String name) {
		for (Object o : getThemes(context)) {
			if (((ThemeBean) o).getName().equals(name)) {
				return ((ThemeBean) o).getId();
			}
		}
		return null;
	}

	/** Removes the theme's files from THEME_DIR; an APK theme's own package stays installed. */
	public void deleteTheme(Context context, String themeId) {
		if (themeId != null && themeId.length() > 0 && !"0".equals(themeId)) {
			ThemeModuleManager.delete(new File(LauncherHolder.THEME_DIR + themeId));
		}
	}

	public boolean isThemeInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The current theme's picture for key, else the launcher's own drawable of that name.
	 */
	public Drawable getThemeDrawable(String key) {
		Context context = LauncherHolder.getApplicationContext();
		Drawable drawable = getCurrentTheme().getDrawable(context, key);
		if (drawable == null) {
			int res = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
			if (res != 0) {
				drawable = context.getResources().getDrawable(res);
			}
		}
		return drawable;
	}

	/**
	 * The current theme's setting for key (e.g. a colour string), or null when it has none.
	 */
	public String getThemeValue(String key) {
		return getCurrentTheme().getProperty(key);
	}

	public synchronized void addListener(ThemeChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(ThemeChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Stores the id, makes it the current theme, restyles the listeners, refreshes the themed views and tells theme lists.
	 * gotoHome brings the home screen to the front; an unknown id changes nothing.
	 */
	public void applyTheme(Context context, String themeId, boolean gotoHome, boolean unlockChooser,
			boolean doScan, boolean silent, boolean passive) {
		ThemeBean bean = getThemeById(themeId);
		if (bean == null) {
			return;
		}
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("themeId", themeId).commit();
		currentTheme = bean;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				List copy;
				synchronized (ThemeManager.this) {
					copy = new ArrayList(listeners);
				}
				for (Object o : copy) {
					((ThemeChangeListener) o).applyTheme();
				}
			}
		});
		ThemeManagerHolder.getInstance().refreshAll();
		context.sendBroadcast(new Intent(ThemeConstants2.REFRESH_THEME_ACTION));
		if (gotoHome) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setPackage(context.getPackageName());
			home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(home);
		}
	}

	/**
	 * Records each module as the one in use for its key; an item without its own id takes
	 * themeId. refresh redraws the themed views.
	 */
	public void applyModules(Context context, List list, String themeId, boolean refresh) {
		for (Object o : list) {
			ThemeModuleItem item = (ThemeModuleItem) o;
			ThemeModuleManager.getInstance().setCurrentModule(item.getKey(), item.getId() != null ? item.getId() : themeId);
		}
		if (refresh) {
			ThemeManagerHolder.getInstance().refreshAll();
		}
	}

	/**
	 * Unzips a theme archive (theme.properties and res/ at its root) into THEME_DIR/&lt;id&gt;/,
	 * the id being its "id" property or else the file name. Returns the id, or null on failure.
	 */
	public String installTheme(File file) {
		try {
			ZipFile zip = new ZipFile(file);
			ZipEntry entry = zip.getEntry(ThemeBean.PROPERTIES);
			Properties props = new Properties();
			try {
				if (entry != null) {
					InputStream in = zip.getInputStream(entry);
					props.load(in);
					in.close();
				}
			} finally {
				zip.close();
			}
			if (entry == null) {
				return null;
			}
			String name = file.getName();
			String id = props.getProperty("id", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name).replace(" ", "_");
			if (id.contains("..")) {
				return null;
			}
			return unzip(file, LauncherHolder.THEME_DIR + id + "/") ? id : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Turns an installed theme APK into a theme of its own: its res/drawable pictures go to
	 * THEME_DIR/&lt;package&gt;/res/ and its label becomes the name, so it outlives the APK.
	 */
	public void importTheme(Context context, File apk) throws Exception {
		PackageManager pm = context.getPackageManager();
		android.content.pm.PackageInfo info = pm.getPackageArchiveInfo(apk.getPath(), 0);
		if (info == null) {
			return;
		}
		String dir = LauncherHolder.THEME_DIR + info.packageName + "/";
		ZipFile zip = new ZipFile(apk);
		try {
			for (Object o : Collections.list(zip.entries())) {
				String name = ((ZipEntry) o).getName();
				if (name.startsWith("res/drawable") && name.endsWith(".png") && !name.endsWith(".9.png")) {
					copy(zip.getInputStream((ZipEntry) o), new File(dir + "res/" + name.substring(name.lastIndexOf('/') + 1)));
				}
			}
		} finally {
			zip.close();
		}
		Properties props = new Properties();
		props.setProperty("id", info.packageName);
		info.applicationInfo.sourceDir = apk.getPath();
		info.applicationInfo.publicSourceDir = apk.getPath();
		props.setProperty("name", String.valueOf(info.applicationInfo.loadLabel(pm)));
		FileOutputStream out = new FileOutputStream(dir + ThemeBean.PROPERTIES);
		try {
			props.store(out, null);
		} finally {
			out.close();
		}
	}

	/**
	 * Installs a module archive under MODULE_DIR/&lt;key, '@' as '/'&gt;/&lt;file name&gt;/.
	 */
	public void importModule(Context context, String key, String path) {
		String name = new File(path).getName();
		unzip(new File(path), LauncherPaths.MODULE_DIR + key.replace("@", "/") + "/"
				+ (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + "/");
	}

	/**
	 * {the theme's wallpaper file, or "" when it has none}.
	 */
	public String[] getWallpaperPaths(Context context, String themeId) {
		File file = new ThemeBean(themeId, 0, null).getWallpaperInfo();
		return new String[] {file.exists() ? file.getPath() : ""};
	}

	public static boolean unzip(File file, String dir) {
		try {
			ZipFile zip = new ZipFile(file);
			try {
				for (Object o : Collections.list(zip.entries())) {
					ZipEntry e = (ZipEntry) o;
					if (!e.isDirectory() && !e.getName().contains("..")) {
						copy(zip.getInputStream(e), new File(dir + e.getName()));
					}
				}
			} finally {
				zip.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static void copy(InputStream is, File out) throws java.io.IOException {
		try {
			out.getParentFile().mkdirs();
			FileOutputStream os = new FileOutputStream(out);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = is.read(buf)) > 0;) {
					os.write(buf, 0, n);
				}
			} finally {
				os.close();
			}
		} finally {
			is.close();
		}
	}
}
