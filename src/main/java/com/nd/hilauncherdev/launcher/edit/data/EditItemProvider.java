/*
 * Builds a new list of cells for one page of the edit panel on each call; nothing is cached. Pages
 * with fixed entries list them first, followed by entries found at run time in the wallpaper
 * folder, the theme manager, the effect constants or string resources. Each call decodes wallpaper
 * thumbnails and asks for the themes again, so the lists reflect what is there now.
 */
package com.nd.hilauncherdev.launcher.edit.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.effect.EffectConstants;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;
import com.nd.hilauncherdev.launcher.edit.data.item.EditItem;
import com.nd.hilauncherdev.launcher.edit.data.item.EffectItem;
import com.nd.hilauncherdev.launcher.edit.data.item.ThemeItem;
import com.nd.hilauncherdev.launcher.edit.data.item.WallpaperItem;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.ThemeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The cells of each page of the edit panel.
 */
public class EditItemProvider {
	/** Built-in finger effects, by index. */
	static final int PARTICLE_EFFECT_COUNT = 5;

	/** Edit the current wallpaper, the online wallpapers, the filters, then the saved wallpapers. */
	public static List getWallpaperItems(Context context) {
		List list = new ArrayList();
		list.add(new WallpaperItem(4, context.getString(R.string.launcher_edit_wallpaper), null, null));
		list.add(new WallpaperItem(0, context.getString(R.string.top_menu_list_item_go_wallpaper_center_title), null, null));
		list.add(new WallpaperItem(8, context.getString(R.string.launcher_edit_wallpaper_filter), null, null));
		// listFiles gives null when the folder is missing or cannot be read; then only the three
		// fixed cells are returned.
		File[] files = new File(WallpaperUtils.getWallpaperDirPath()).listFiles();
		if (files != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at one eighth of the width and height, so a 1080x1920 image gives a 135x240
			// thumbnail.
			options.inSampleSize = 8;
			for (File file : files) {
				// Folders, and files that do not decode as an image, get no cell.
				Bitmap thumb = file.isFile() ? BitmapFactory.decodeFile(file.getPath(), options) : null;
				if (thumb != null) {
					// The file name is the title and the path is kept with the cell.
					list.add(new WallpaperItem(1, file.getName(), new BitmapDrawable(context.getResources(), thumb),
							file.getPath()));
				}
			}
		}
		return list;
	}

	/** The theme shop, the local themes, then the installed themes. */
	public static List getThemeItems(Context context) {
		List list = new ArrayList();
		list.add(new ThemeItem(3, context.getString(R.string.theme_online), null, null, null));
		list.add(new ThemeItem(1, context.getString(R.string.theme_local_manage_title), null, null, null));
		// Null entries from the theme manager get no cell; a theme's id is passed for two fields.
		for (Object o : ThemeManager.getInstance().getThemes(context)) {
			if (o != null) {
				ThemeBean theme = (ThemeBean) o;
				list.add(new ThemeItem(0, theme.getName(), null, theme.getId(), theme.getId()));
			}
		}
		return list;
	}

	public static List getSlideEffectItems(Context context) {
		List list = new ArrayList();
		for (int i = 0; i < EffectConstants.EFFECT_NAMES.length; i++) {
			// One cell per effect name, with the cell index equal to the name's index.
			list.add(new EffectItem(i, EffectConstants.EFFECT_NAMES[i], null, 0, null));
		}
		return list;
	}

	public static List getParticleEffectItems(Context context) {
		List list = new ArrayList();
		for (int i = 0; i < PARTICLE_EFFECT_COUNT; i++) {
			// Titles are numbered from 1, while the cell indexes run from 0.
			list.add(new EffectItem(i, context.getString(R.string.launcher_edit_particle_effect) + " " + (i + 1),
					null, 1, "0"));
		}
		return list;
	}

	public static List getDrawerInOutEffectItems(Context context) {
		List list = new ArrayList();
		for (int i = 0; i < EffectConstants.DRAWER_EFFECT_INDEXES.length; i++) {
			// The cell index is the position in DRAWER_EFFECT_INDEXES, not in EFFECT_NAMES: if its
			// first entry were 3, cell 0 would carry the name EFFECT_NAMES[3].
			list.add(new EffectItem(i, EffectConstants.EFFECT_NAMES[EffectConstants.DRAWER_EFFECT_INDEXES[i]], null, 4,
					null));
		}
		return list;
	}

	public static List getDrawerSlideEffectItems(Context context) {
		List list = new ArrayList();
		String[] values = context.getResources().getStringArray(R.array.settings_common_effects_drawer_value);
		for (int i = 0; i < values.length; i++) {
			// Each resource value serves as both the title and the value of its cell.
			list.add(new EffectItem(i, values[i], null, 5, values[i]));
		}
		return list;
	}

	/** The filters by the names CropImageView draws them with; the first is none. */
	static final String[] FILTER_NAMES = { "no_filter", "gray", "sepia", "warm", "cool" };

	/** The wallpaper without filter (type 10), then the filters (type 9). */
	public static List getFilterItems(Context context) {
		List list = new ArrayList();
		// The titles array must have at least as many entries as FILTER_NAMES, or titles[i]
		// throws.
		String[] titles = context.getResources().getStringArray(R.array.launcher_edit_wallpaper_filters);
		for (int i = 0; i < FILTER_NAMES.length; i++) {
			EditItem filter = new EditItem(i, titles[i], null);
			filter.type = i == 0 ? 10 : 9;
			filter.name = FILTER_NAMES[i];
			list.add(filter);
		}
		return list;
	}
}
