/*
 * Shows the png icons of one icon module in a four-column grid. The icons are loaded once in
 * onCreate through ThemeIconsPreviewActivity.loadIcons and handed to the adapter.
 */
package com.nd.hilauncherdev.theme.iconreplace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 图标模块预览
 * The icons of the icon module given by "moduleId": the pictures in
 * MODULE_DIR/icons/&lt;id&gt;/icons/, four a row.
 * </pre>
 */
public class ModuleIconsPreviewActivity extends Activity {
	Context context;
	List drawables = new ArrayList();
	private ModuleIconsPreviewAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		String id = getIntent().getStringExtra("moduleId");
		if (id != null) {
			// Spaces in the id become underscores to form the folder name: "my icons" reads
			// MODULE_DIR/icons/my_icons/icons/. Without an id the grid stays empty.
			drawables.addAll(ThemeIconsPreviewActivity.loadIcons(new File(LauncherPaths.MODULE_DIR + "icons/" + id.replace(" ", "_") + "/icons/")));
		}
		GridView grid = new GridView(this);
		grid.setNumColumns(4);
		adapter = new ModuleIconsPreviewAdapter(this, drawables);
		grid.setAdapter(adapter);
		setContentView(grid);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.recycleDrawables();
	}
}
