package com.nd.hilauncherdev.theme.data;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.DrawableUtils;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * <pre>
 * 主题
 * Type 0: the built-in default (id "0", no dir) or a theme unzipped into a dir, with its
 * settings in theme.properties and its pictures as res/&lt;key&gt;.png.
 * Type 2: an installed theme APK; the id is its package name and its pictures are the
 * package's drawables.
 * </pre>
 */
public class ThemeBean {
	public static final String PROPERTIES = "theme.properties";

	protected String id;
	private int type;
	String dir;
	Properties properties = new Properties();

	public ThemeBean(String id, int type, String dir) {
		this.id = id;
		this.type = type;
		this.dir = dir;
		if (dir != null) {
			InputStream in = null;
			try {
				in = new FileInputStream(dir + PROPERTIES);
				properties.load(in);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return properties.getProperty("name", id);
	}

	public void setName(String name) {
		properties.setProperty("name", name);
	}

	/** 0: unzipped in its dir (or the built-in default); 2: an installed theme APK. */
	public int getThemeType() {
		return type;
	}

	/** A theme made for modules says module=1: its parts can be applied one by one. */
	public boolean isModuleSupported() {
		return getInt("module") == 1;
	}

	/**
	 * The theme's preview pictures, {name, path} sorted by name: the preview* files of its dir.
	 */
	public String[][] getPreviews() {
		File[] files = new File(dir != null ? dir : LauncherHolder.THEME_DIR + id + "/").listFiles();
		List rows = new ArrayList();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				String name = f.getName();
				if (name.startsWith("preview") && name.indexOf('.') > 0) {
					rows.add(new String[] {name.substring(0, name.indexOf('.')), f.getPath()});
				}
			}
		}
		return (String[][]) rows.toArray(new String[rows.size()][]);
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	private int getInt(String key) {
		try {
			return Integer.parseInt(properties.getProperty(key, "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getMinLauncherVersion() {
		return getInt("min_launcher_version");
	}

	public int getDecoderVersion() {
		return getInt("decoder_version");
	}

	/**
	 * A theme made for a scene says scene=1 in its theme.properties.
	 */
	public boolean isSceneTheme() {
		return getInt("scene") == 1;
	}

	/**
	 * Themes whose pictures are encoded name a decoder version above 0.
	 */
	public boolean needsDecoder() {
		return getDecoderVersion() > 0;
	}

	/**
	 * The theme's wallpaper file, wallpaper.jpg in its dir; the default theme's is the saved
	 * default wallpaper.
	 */
	public File getWallpaperInfo() {
		if ("0".equals(id)) {
			return new File(WallpaperUtils.getWallpaperDirPath() + "/default_wallpaper.jpg");
		}
		return new File(dir != null ? dir : LauncherHolder.THEME_DIR + id + "/", "wallpaper.jpg");
	}

	/**
	 * The theme's own picture for key; without one, the launcher's own of that name when
	 * useDefault, else null. adapt sizes it as an app icon.
	 */
	public Drawable getDrawable(String key, boolean useDefault, boolean adapt) {
		Context context = LauncherHolder.getApplicationContext();
		Drawable drawable = getDrawable(context, key);
		if (drawable == null && useDefault) {
			int res = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
			drawable = res == 0 ? null : context.getResources().getDrawable(res);
		}
		return drawable != null && adapt ? DrawableUtils.toIconDrawable(drawable, context) : drawable;
	}

	/**
	 * The theme's own picture for key, or null when it has none (the default theme has none).
	 */
	public Drawable getDrawable(Context context, String key) {
		try {
			if (type == 2) {
				Context pkg = context.createPackageContext(id, Context.CONTEXT_IGNORE_SECURITY);
				int res = pkg.getResources().getIdentifier(key, "drawable", id);
				return res == 0 ? null : pkg.getResources().getDrawable(res);
			}
			if (dir != null && new File(dir + "res/" + key + ".png").exists()) {
				return Drawable.createFromPath(dir + "res/" + key + ".png");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
