/*
 * Shows the png icons from the current theme's res/ folder in a four-column grid. All pictures are
 * decoded up front in onCreate, and the adapter's recycleDrawables runs in onDestroy. loadIcons is
 * also used for module folders by ModuleIconsPreviewActivity.
 */
package com.nd.hilauncherdev.theme.iconreplace;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.GridView;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.theme.ThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 * 主题图标预览
 * The icons the current theme brings (the pictures of its res/ folder), four a row.
 * </pre>
 */
public class ThemeIconsPreviewActivity extends Activity {
	Context context;
	List drawables = new ArrayList();
	private ThemeIconsPreviewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The theme key names the folder under THEME_DIR. If that folder has no res/ folder, the
		// grid is empty.
		String themeId = ThemeManager.getInstance().getThemeKey();
		drawables.addAll(loadIcons(new File(LauncherHolder.THEME_DIR + themeId + "/res/")));
		GridView grid = new GridView(this);
		grid.setNumColumns(4);
		adapter = new ThemeIconsPreviewAdapter(this, drawables);
		grid.setAdapter(adapter);
		setContentView(grid);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.recycleDrawables();
	}

	/** The png pictures of dir, by name; previews and thumbnails left out. */
	static List loadIcons(File dir) {
		List icons = new ArrayList();
		// A missing folder gives null here, and an empty list comes back.
		File[] files = dir.listFiles();
		if (files != null) {
			// Sorting the files by path puts the icons in name order.
			Arrays.sort(files);
			for (File f : files) {
				String name = f.getName();
				// Only names ending in lower-case ".png" match; preview and thumbnail pictures are
				// left out.
				if (name.endsWith(".png") && !name.startsWith("preview") && !name.startsWith("thumbnail")) {
					Drawable d = Drawable.createFromPath(f.getPath());
					// Files that fail to decode are skipped, so the list may be shorter than the
					// file count.
					if (d != null) {
						icons.add(d);
					}
				}
			}
		}
		return icons;
	}
}
