/*
 * Gives workspace layouts shared helpers that write default launcher items as rows into the
 * favorites table through SQLiteDatabase.insert. Each instance reads the last screen index, the
 * row-offset flag and two other device flags once, when it is constructed. Placement helpers such
 * as addWallpaperItem take layout coordinates and convert them through toColumn and toRow before
 * inserting. The insert helpers store the cell they are given unchanged. getDefaultItems returns
 * null here, and subclasses override it to run their own layout.
 */
package com.nd.hilauncherdev.launcher.defaultlayout;

import android.appwidget.AppWidgetHost;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ChannelConfig;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.ShortcutHelper;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;

import java.util.List;

public class BaseLayout implements WorkspaceLayout {
	/**
	 * Subclasses use this as the screen index for most placements, either directly or as
	 * lastScreen - 1.
	 */
	protected final int lastScreen = AppSettings.getInstance()
			.getLastScreen();
	/**
	 * When true, toRow moves every layout row down by one.
	 */
	protected final boolean hasRowOffset = DisplayUtils
			.isRowOffsetDevice();
	protected final boolean hasSpecialLayout = DisplayUtils.isSpecialLayoutDevice();
	protected final boolean isChinese = LauncherHolder.isZh();
	@Override
	public List getDefaultItems(Context paramContext, SQLiteDatabase db, AppWidgetHost paramAppWidgetHost) {
		return null;
	}
	
	/**
	 * Puts only the four cell keys into the caller's ContentValues; container, screen and the
	 * other columns are left to the caller.
	 */
	public void putCellPosition(ContentValues values, int cellX, int cellY, int spanX, int spanY) {
		values.put("cellX", cellX);
		values.put("cellY", cellY);
		values.put("spanX", spanX);
		values.put("spanY", spanY);
	}
	
	
	/**
	 * Returns the column unchanged, so column mapping differs from row mapping only if a subclass
	 * overrides this.
	 */
	protected int toColumn(int cellX) {
		return cellX;
	}
	
	/**
	 * Example: layout row 3 becomes 4 when hasRowOffset is set and stays 3 otherwise.
	 */
	protected int toRow(int cellY) {
		return hasRowOffset ? cellY + 1 : cellY;
	}
	
	protected void addWallpaperItem(Context paramContext, SQLiteDatabase db, int screen,
			int cellX, int cellY) {
		// Uses the desk container -100 and stores the My Phone intent serialized with toUri(0) as
		// the intent string.
		insertCustomShortcut(db, -100,
				toColumn(cellX), toRow(cellY),
				paramContext.getString(R.string.beautify_phone_wallpaper),
				MyPhoneDataFactory
						.getMyPhoneIntent(paramContext).toUri(0), screen);
	}
	
	protected void addFelinkShortcut(Context context, SQLiteDatabase db, int screen,
			int cellX, int cellY) {
		// On channel type 2 the item moves one column left, so layout column 2 becomes
		// toColumn(1), taking the column that addDuAppCenterShortcut leaves empty on that channel.
		if (ChannelConfig.channelType == 2) {
			cellX--;
		}
		insertAppShortcut(context, db, context.getString(R.string.custom_intent_felink_family), screen, toColumn(cellX), toRow(cellY));
	}

	protected void add91ClubShortcut(Context context, SQLiteDatabase db, int screen,
			int cellX, int cellY) {
		boolean show_93club_icon = context.getResources().getBoolean(R.bool.show_91club_icon_in_screen);
		// When the resource flag is false, no row is written and the cell stays empty.
		if (show_93club_icon) {
			if (ChannelConfig.channelType == 2) {
				cellX--;
			}
			insertAppShortcut(context, db, context.getString(R.string.custom_intent_91_club), screen, toColumn(cellX), toRow(cellY));
		}
	}

	protected void addDuAppCenterShortcut(Context context, SQLiteDatabase db, int screen,
			int cellX, int cellY) {
		// Skipped on channel type 2, where the Felink and club helpers each shift one column left
		// to close the gap.
		if (ChannelConfig.channelType != 2) {
			insertAppShortcut(context, db, context.getString(R.string.custom_intent_du_app_center), screen, toColumn(cellX), toRow(cellY));
		}
	}
	
	/**
	 * The cell must already be converted. The pkg argument is passed to createShortcutInfo, and
	 * nothing is caught here, so an exception from it or from insert reaches the caller.
	 */
	protected void insertAppShortcut(Context context, SQLiteDatabase db, String pkg, int screen, int cellX, int cellY) {
		ShortcutInfo info = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(context, pkg);
		ContentValues values = new ContentValues();
		// default the folder is located in the workspace
		values.put("container",
				-100);// desk
		values.put("screen", screen);
		ShortcutHelper.putCellInfo(values, cellX, cellY, 1, 1);
		values.put("title", info.title.toString());
		// A shortcut with no intent still gets a row, with a null intent column.
		values.put("intent", info.intent != null ? info.intent.toUri(0) : null);
		values.put("itemType", info.itemType);
		values.put("iconType",
				0);
		// The icon columns are written only when the info carries an icon resource.
		if (info.iconResource != null) {
			values.put("iconPackage",
					info.iconResource.packageName);
			values.put("iconResource",
					info.iconResource.resourceName);
		}
		db.insert(LauncherProvider.TABLE_FAVORITES, null,
				values);
	}
	
	/**
	 * 添加app快捷方式到文件夹中
	 */
	protected void insertFolderAppShortcut(Context context, SQLiteDatabase db, String pkg,
										   long folderId, int screen) {
		// Places the item inside folderId at the fixed cell (1,1); the screen argument is its
		// position in the folder, and insertKitsetFolder passes the count of entries placed before
		// it.
		ShortcutInfo info = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(context, pkg);
		ContentValues values = new ContentValues();
		values.put("container", folderId);
		values.put("screen", screen);
		ShortcutHelper.putCellInfo(values, 1, 1, 1, 1);
		values.put("title", info.title.toString());
		values.put("intent", info.intent != null ? info.intent.toUri(0) : null);
		values.put("itemType", info.itemType);
		values.put("iconType",
				0);
		if (info.iconResource != null) {
			values.put("iconPackage", info.iconResource.packageName);
			values.put("iconResource", info.iconResource.resourceName);
		}
		db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
	}
	
	/**
	 * 自定义桌面快捷图标
	 */
	protected void insertCustomShortcut(SQLiteDatabase db, final int container, final int cellX, int cellY,
			final String title, final String intent, final int screen) {
		// Any failure is printed and swallowed, so the caller continues with the next item.
		try {
			ContentValues values = new ContentValues();
			values.put(
					"container",
					container);
			values.put("screen", screen);
			ShortcutHelper.putCellInfo(values, cellX,
					cellY, 1, 1);
			values.put("title", title);
			values.put("intent", intent);
			// Uses the fixed item type 2012 and writes no icon columns; the intent string is
			// stored exactly as given.
			values.put("itemType",
					2012);
			db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
