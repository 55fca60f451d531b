/*
 * Writes a launcher's default home layout into the favorites table of the given database and
 * returns the components it placed. getDefaultItems runs fillLayout, which calls a fixed sequence
 * of helpers. Each helper inserts a shortcut, folder or intent row at a computed screen and cell,
 * chosen by Launcher.isExtendedLayout, ChannelConfig.channelType and ContextUtil.isSpecialDevice.
 * Two instance lists are shared by all steps: addedComponents records every app component already
 * inserted so later steps skip duplicates, and pendingPositions collects cells whose intended app
 * could not be resolved. placeRemainingApps runs last and fills those cells with other installed
 * system apps, so it depends on every earlier step having run.
 */
package com.nd.hilauncherdev.launcher.defaultlayout;

import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.ChannelConfig;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.SystemAppChecker;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.LauncherState;
import com.nd.hilauncherdev.launcher.ShortcutHelper;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.android.launcherbussinesssdk.ad.recommend.model.RecommendItem;
import com.nd.hilauncherdev.theme.resolver.ComponentResolver;
import com.nd.hilauncherdev.theme.config.ThemeComponents;
import com.nd.hilauncherdev.theme.config.ThemeConstants;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 默认图标布局，未能放置的位置由其余应用补上
 */
public class DefaultShortcutLayout extends BaseLayout {

	/**
	 * Holds the ComponentName of each app entry inserted so far. Recommended apps and
	 * placeRemainingApps check it so no component is placed twice, and getDefaultItems returns it.
	 * Rows written by insertCustomShortcut and the folder rows themselves are not added here.
	 */
	private List addedComponents = new ArrayList();

	/**
	 * Points with x as column and y as row on lastScreen, one per cell whose intended app was
	 * missing; placeRemainingApps consumes them in insertion order.
	 */
	private List pendingPositions = new ArrayList();

	/**
	 * Neither list is cleared here, so a second call on the same instance appends to the entries
	 * of the first. The appWidgetHost argument is not used by this layout.
	 */
	@Override
	public List getDefaultItems(Context context, SQLiteDatabase db,
			AppWidgetHost appWidgetHost) {
		fillLayout(context, db);

		return addedComponents;
	}

	/**
	 * 填充默认布局
	 * 
	 * @param context
	 * @param db
	 */
	private void fillLayout(Context context, SQLiteDatabase db) {

		// The extended layout first writes rows into container -101 on screens 0 and 2;
		// addCameraItem below then picks screen 1 instead of 0 under the same flag.
		if (Launcher.isExtendedLayout) {
			addFirstGroup(context, db);
		}
		// The kitset folder comes first among the regular steps, so its resolved components are
		// already in addedComponents when recommended apps and leftover apps are chosen.
		addKitsetFolder(context, db);
		addEditShortcut(context, db);
		addCameraItem(context, db);

		// 清理加速器、SD卡空间或一点通
		addPrimaryShortcuts(context, db);

		addRecommendShortcut(context, db);
		addShortcutFolder(context, db);

		// Channels 1 and 4 put the wallpaper action at column 2, row 2 of lastScreen. Every other
		// channel tries the email app in that same cell and queues the cell if email doesn't
		// resolve.
		if (ChannelConfig.channelType == 1
				|| ChannelConfig.channelType == 4) {
			addWallpaperShortcut(context, db);
		} else {
			addEmailShortcut(context, db);
		}

		// 推荐应用和H5游戏，或应用市场
		if (ChannelConfig.channelType == 2) {
			// Channel 2 fills row 3 of lastScreen with the ad recommendation in column 1 and the
			// H5 game in column 2. Channels 1 and 4 put the market in column 2 and leave column 1
			// to a recommended app.
			int screen = lastScreen;
			insertCustomShortcut(db, -100,
					toColumn(1), toRow(3), context.getText(
							R.string.myphone_ad_recommend).toString(),
					ShortcutHelper.AD_RECOMMEND_ACTION, screen);
			addH5GameShortcut(context, db);
		} else if (ChannelConfig.channelType == 1
				|| ChannelConfig.channelType == 4) {
			addMarketShortcut(context, db);
		}

		// Runs after the fixed shortcuts, so any app they already placed is skipped; it may queue
		// cells in pendingPositions.
		addRecommendedApps(context, db);

		// Each branch passes 2, a running index from 0, and 3 to the helpers. Channels other than
		// 1 and 4 start with the wallpaper item, and special devices get a shorter list, for
		// example two items instead of four on channel 2.
		if (ChannelConfig.channelType != 1
				&& ChannelConfig.channelType != 4) {
			if (!ContextUtil.isSpecialDevice(context)) {
				addWallpaperItem(context, db, 2, 0, 3);
				addDuAppCenterShortcut(context, db, 2, 1, 3);
				addFelinkShortcut(context, db, 2, 2, 3);
				add91ClubShortcut(context, db, 2, 3, 3);
			} else {
				addWallpaperItem(context, db, 2, 0, 3);
				add91ClubShortcut(context, db, 2, 1, 3);
			}
		} else if (!ContextUtil.isSpecialDevice(context)) {
			addDuAppCenterShortcut(context, db, 2, 0, 3);
			addFelinkShortcut(context, db, 2, 1, 3);
			add91ClubShortcut(context, db, 2, 2, 3);
		} else {
			add91ClubShortcut(context, db, 2, 0, 3);
		}

		// Must stay the last step: it only sees cells queued by the steps above and skips the
		// components they added.
		placeRemainingApps(context, db);
	}

	/**
	 * 清理加速器、SD卡空间或一点通
	 * @param context
	 * @param db
	 */
	private void addPrimaryShortcuts(Context context, SQLiteDatabase db) {
		// Cell (1, 3) of the screen before lastScreen gets the cleaner on a special device, the SD
		// card entry on channel 2, or the slot entry on channels 1 and 4. Other channels leave it
		// empty. The special-device check wins over the channel.
		if (ContextUtil.isSpecialDevice(context)) {
			//智能加速
			addCleanerSlotShortcut(context, db);
		} else if (ChannelConfig.channelType == 2) {
			//SD卡空间
			addSdCardShortcut(context, db);
		} else if (ChannelConfig.channelType == 1
				|| ChannelConfig.channelType == 4) {
			//一点通(slot)
			addSlotShortcut(context, db);
		}
	}
	
	/**
	 * 一点通
	 */
	private void addSlotShortcut(Context context, SQLiteDatabase db) {
		// Shares its cell with addSdCardShortcut and addCleanerSlotShortcut; addPrimaryShortcuts
		// picks only one of the three.
		int screen = lastScreen - 1;
		insertCustomShortcut(db, -100,
				toColumn(1), toRow(3), context.getText(R.string.slot_name)
						.toString(), ShortcutHelper.SLOT_ACTION, screen);
	}

	/**
	 * SD卡空间
	 * 
	 */
	private void addSdCardShortcut(Context context, SQLiteDatabase db) {

		int screen = lastScreen - 1;
		insertCustomShortcut(db, -100,
				toColumn(1), toRow(3), context.getText(R.string.myphone_sd)
						.toString(), ShortcutHelper.MYPHONE_ACTION, screen);
	}

	/**
	 * h5游戏 or 清理加速器
	 * 
	 * @param context
	 * @param db
	 */
	private void addModeShortcuts(Context context, SQLiteDatabase db) {
		// Channel 2 gets the H5 game at column 2, row 3 of lastScreen, channels 1 and 4 get the
		// cleaner through addCleanerShortcut, and other channels insert nothing.
		if (ChannelConfig.channelType == 2) {
			// H5游戏
			addH5GameShortcut(context, db);
		} else if (ChannelConfig.channelType == 1
				|| ChannelConfig.channelType == 4) {
			addCleanerShortcut(context, db);

		}
	}

	/**
	 * 预装清理加速器
	 * 
	 * @param context
	 * @param db
	 */
	private void addCleanerShortcut(Context context, SQLiteDatabase db) {
		// Uses fixed values instead of toColumn/toRow: container -101, column 0, row 1 on screen
		// 2. As the fallback of addSettingsShortcut it fills the same container -101, screen 2,
		// column 0, row 1 cell the settings entry would take.
		insertCustomShortcut(db, -101, 0, 1,
				context.getText(R.string.mycleaner_title_name).toString(),
				ShortcutHelper.CLEANER_ACTION, 2);
	}

	/**
	 * 预装应用管理
	 * 
	 * @param context
	 * @param db
	 */
	private void addAppManagerShortcut(Context context, SQLiteDatabase db) {
		// Fallback of addCalculatorShortcut, taking container -101, column 1, row 1 on screen 2,
		// where the calculator would have gone.
		insertCustomShortcut(db, -101, 1, 1,
				context.getText(R.string.appmanager_title).toString(),
				ShortcutHelper.APP_MANAGER_ACTION, 2);
	}

	/**
	 * h5游戏
	 */
	private void addH5GameShortcut(Context context, SQLiteDatabase db) {
		// Shares column 2, row 3 of lastScreen with the market shortcut; addMarketShortcut calls
		// this when the market is absent on channel 2.
		int screen = lastScreen;
		insertCustomShortcut(db, -100,
				toColumn(2), toRow(3), context.getText(R.string.myh5game_title_name)
						.toString(), ShortcutHelper.H5_GAME_ACTION, screen);
	}

	/**
	 * 应用市场
	 * 
	 * @param context
	 * @param db
	 */
	private void addMarketShortcut(Context context, SQLiteDatabase db) {
		// Inserts the market only when its package is installed, yields a launch intent and that
		// intent resolves. Otherwise channel 2 gets the H5 game instead, and other channels queue
		// column 2, row 3 of lastScreen for a leftover app.
		boolean marketInstalled = false;

		int screen = lastScreen;
		int row = toRow(3);
		int column = toColumn(2);

		String googleMarket = "com.android.vending";
		if (AppUtil.isAppInstalled(context, googleMarket)) {
			PackageManager packageManager = context.getPackageManager();
			Intent marketIntent = AppUtil.getLaunchIntent(context,
					googleMarket);
			if (marketIntent != null) {
				ResolveInfo existsResolve = packageManager.resolveActivity(
						marketIntent, 0);
				if (existsResolve != null) {
					String title = existsResolve.loadLabel(packageManager)
							.toString();
					ShortcutIntents.insertIntent(db, row, column,
							marketIntent, title, screen);
					addedComponents.add(marketIntent.getComponent());
					marketInstalled = true;
				}
			}
		}
		if (!marketInstalled) {
			if (ChannelConfig.channelType == 2) {
				addH5GameShortcut(context, db);

			} else {
				pendingPositions.add(new Point(column, row));
			}
		}

	}

	/**
	 * 邮箱
	 * 
	 * @param context
	 * @param db
	 */
	private void addEmailShortcut(Context context, SQLiteDatabase db) {
		// A null intent and an unresolved intent both queue column 2, row 2 of lastScreen, so
		// placeRemainingApps can give that cell to another system app.
		int screen = lastScreen;
		int row = toRow(2);
		int column = toColumn(2);
		PackageManager packageManager = context.getPackageManager();
		Intent emailIntent = ShortcutIntents
				.createIntent("com.android.email|com.android.email.activity.welcome");
		if (emailIntent != null) {
			ResolveInfo existsResolve = packageManager.resolveActivity(emailIntent,
					0);
			if (existsResolve != null) {
				String title = existsResolve.loadLabel(packageManager).toString();
				ShortcutIntents.insertIntent(db, row, column, emailIntent,
						title, screen);
				addedComponents.add(emailIntent.getComponent());
			} else {
				pendingPositions.add(new Point(column, row));
			}
		} else {
			pendingPositions.add(new Point(column, row));
		}

	}

	/**
	 * 相册
	 * 
	 * @param context
	 * @param db
	 */
	private void addCameraGalleryShortcut(Context context, SQLiteDatabase db) {
		// If the intent is built but does not resolve, nothing is inserted and no cell is queued.
		// Only a null intent falls back to the named desktop-menu shortcut on container -101,
		// screen 0 with cellX 1.
		PackageManager packageManager = context.getPackageManager();
		Intent intent = ShortcutIntents
				.createIntent("com.android.camera|com.android.camera.gallerypicker");
		if (intent != null) {
			ResolveInfo existsResolve = packageManager.resolveActivity(intent, 0);
			if (existsResolve != null) {
				String title = existsResolve.loadLabel(packageManager).toString();
				insertIntentItem(db,
						-101, 0, 1, 1,
						intent, title);
				addedComponents.add(intent.getComponent());
			}
		} else {
			insertNamedShortcut(context, db,
					-101, 0, 1, 1,
					R.string.main_desktop_menu);
		}
	}

	/**
	 * 将startActivity的Intent插入到database中
	 * @param db
	 * @param container
	 * @param screen
	 * @param cellX
	 * @param cellY
	 * @param intent
	 * @param namestr
	 */
	private void insertIntentItem(SQLiteDatabase db, final int container,
			final int screen, final int cellX, final int cellY,
			final Intent intent, final String namestr) {

		// Writes one itemType 0 row of size 1 by 1 and stores the intent as its toUri(0) string,
		// so intent must be non-null or toUri throws NullPointerException. It does not record the
		// component; callers add it to addedComponents.
		ContentValues values = new ContentValues();
		values.put("container", container);
		values.put("screen", screen);
		values.put("title", namestr);
		putCellPosition(values, cellX, cellY, 1, 1);
		values.put("itemType", 0);
		values.put("intent", intent.toUri(0));

		db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

	}

	/**
	 * 设置
	 * 
	 * @param context
	 * @param db
	 */
	private void addSettingsShortcut(Context context, SQLiteDatabase db) {
		// An unresolved intent inserts nothing. A null intent inserts the cleaner into the same
		// cell through addCleanerShortcut.
		PackageManager packageManager = context.getPackageManager();
		Intent intent = ShortcutIntents
				.createIntent("com.android.settings|com.android.settings.settings");
		if (intent != null) {
			ResolveInfo existsResolve = packageManager.resolveActivity(intent, 0);
			if (existsResolve != null) {
				String title = existsResolve.loadLabel(packageManager).toString();
				insertIntentItem(db,
						-101, 2, 0, 1,
						intent, title);
				addedComponents.add(intent.getComponent());
			}
		} else {
			addCleanerShortcut(context, db);
		}
	}

	/**
	 * 计算器
	 * 
	 * @param context
	 * @param db
	 */
	private void addCalculatorShortcut(Context context, SQLiteDatabase db) {
		// A null intent puts the app manager shortcut in container -101, screen 2, column 1, row
		// 1, the cell the calculator would have used.
		PackageManager packageManager = context.getPackageManager();
		Intent intent = ShortcutIntents
				.createIntent("com.android.calculator2|com.android.calculator2.calculator");
		if (intent != null) {
			ResolveInfo existsResolve = packageManager.resolveActivity(intent, 0);
			if (existsResolve != null) {
				String title = existsResolve.loadLabel(packageManager).toString();
				insertIntentItem(db,
						-101, 2, 1, 1,
						intent, title);
				addedComponents.add(intent.getComponent());
			}
		} else {
			addAppManagerShortcut(context, db);
		}
	}

	/**
	 * 音乐
	 * 
	 * @param context
	 * @param db
	 */
	private void addMusicShortcut(Context context, SQLiteDatabase db) {
		// A null intent falls back to the named home-settings shortcut with cellX 2 on container
		// -101, screen 0. A built but unresolved intent leaves that slot empty.
		PackageManager packageManager = context.getPackageManager();
		Intent intent = ShortcutIntents
				.createIntent("com.android.music|com.android.music.musicbrowseractivity");
		if (intent != null) {
			ResolveInfo existsResolve = packageManager.resolveActivity(intent, 0);
			if (existsResolve != null) {
				String title = existsResolve.loadLabel(packageManager).toString();
				insertIntentItem(db,
						-101, 0, 2, 1,
						intent, title);
				addedComponents.add(intent.getComponent());
			}
		} else {
			insertNamedShortcut(context, db,
					-101, 0, 2, 1,
					R.string.main_dock_home_settings);
		}
	}

	/**
	 * 推荐应用
	 * 
	 * @param context
	 * @param db
	 */
	private void addRecommendShortcut(Context context, SQLiteDatabase db) {
		// Fills column 2, row 3 of the screen before lastScreen: the app manager on a special
		// device, the cleaner on channel 2, the ad recommendation on channels 1 and 4, and nothing
		// on other channels.
		if (ContextUtil.isSpecialDevice(context)) {
			// 应用管理
			addAppManagerFallbackShortcut(context, db);
		} else if (ChannelConfig.channelType == 2) {
			// 清理加速器
			addCleanerFallbackShortcut(context, db);
		} else if (ChannelConfig.channelType == 1
				|| ChannelConfig.channelType == 4) {
			// 推荐应用
			addRecommendFallbackShortcut(context, db);
		}
	}

	private void addRecommendFallbackShortcut(Context context, SQLiteDatabase db) {
		int screen = lastScreen - 1;
		insertCustomShortcut(db, -100,
				toColumn(2), toRow(3), context.getText(R.string.myphone_ad_recommend)
						.toString(), ShortcutHelper.AD_RECOMMEND_ACTION, screen);
	}

	/**
	 * 清理加速器
	 * @param context
	 * @param db
	 */
	private void addCleanerSlotShortcut(Context context, SQLiteDatabase db) {
		int screen = lastScreen - 1;
		insertCustomShortcut(db, -100,
				toColumn(1), toRow(3), context.getText(R.string.mycleaner_title_name)
						.toString(), ShortcutHelper.CLEANER_ACTION, screen);
	}

	/**
	 * 清理加速器 or 智能加速
	 * 
	 * @param context
	 * @param db
	 */
	private void addCleanerFallbackShortcut(Context context, SQLiteDatabase db) {

		int screen = lastScreen - 1;
		insertCustomShortcut(db, -100,
				toColumn(2), toRow(3), context.getText(R.string.mycleaner_title_name)
						.toString(), ShortcutHelper.CLEANER_ACTION, screen);
	}

	/**
	 * 应用管理
	 * 
	 * @param context
	 * @param db
	 */
	private void addAppManagerFallbackShortcut(Context context, SQLiteDatabase db) {
		int screen = lastScreen - 1;
		insertCustomShortcut(db, -100,
				toColumn(2), toRow(3), context.getText(R.string.appmanager_title)
						.toString(), ShortcutHelper.APP_MANAGER_ACTION, screen);
	}

	/**
	 * 桌面编辑
	 * 
	 * @param context
	 * @param db
	 */
	private void addEditShortcut(Context context, SQLiteDatabase db) {
		// Column 3, row 2 of lastScreen, beside the email or wallpaper entry at column 2.
		int screen = lastScreen;
		insertCustomShortcut(db, -100,
				toColumn(3), toRow(2), context.getText(R.string.launcher_edit_individal)
						.toString(), ShortcutHelper.EDIT_ACTION, screen);
	}

	/**
	 * 桌面墙纸
	 * 
	 * @param context
	 * @param db
	 */
	private void addWallpaperShortcut(Context context, SQLiteDatabase db) {
		int screen = lastScreen;
		insertCustomShortcut(db, -100,
				toColumn(2), toRow(2), context.getText(R.string.beautify_phone_wallpaper)
						.toString(), ShortcutHelper.WALLPAPER_ACTION, screen);
	}

	/**
	 * DOCKBAR的联系人
	 * 
	 * @param context
	 * @param db
	 */
	private void addContactsShortcut(Context context, SQLiteDatabase db) {
		// Called by addCameraItem when the camera does not resolve. It takes cell (3, 1) of
		// container -101 on screen 1 in every layout, while the camera row would use screen 0
		// outside the extended layout. If parsing CONTACTS_URI throws, intent stays null and no
		// title is set before ShortcutHelper.insertIntentItem runs.
		try {
			Intent intent;
			ContentValues values = new ContentValues();
			values.put("container", -101);
			values.put("screen", 1);
			ShortcutHelper.putCellInfo(values, 3, 1, 1, 1);

			String uriStr = ThemeConstants.CONTACTS_URI;
			intent = null;
			try {
				intent = Intent.parseUri(uriStr, 0);
				values.put("title",
						context.getString(R.string.dockbar_dock_contacts));
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			ShortcutHelper.insertIntentItem(intent, db, values);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 应用文件夹
	 * @param context
	 * @param db
	 */
	private void addShortcutFolder(Context context, SQLiteDatabase db) {
		// Places the shortcut folder at column 3, row 3 of the screen before lastScreen, the same
		// cell the kitset folder takes on lastScreen.
		int screen = lastScreen - 1;
		int cellX = toColumn(3);
		int cellY = toRow(3);
		createAppFolder(context, db, screen, cellX, cellY);
	}

	/**
	 * 增加应用文件夹
	 * 
	 * @param context
	 * @param db
	 * @param appScreen
	 * @param cellX
	 * @param cellY
	 */
	private void createAppFolder(final Context context, final SQLiteDatabase db,
			final int appScreen, final int cellX, final int cellY) {
		// The folder row is inserted first so that its returned row id can serve as each child's
		// container. SQLiteDatabase.insert returns -1 on failure, and the children would then
		// carry -1. An exception stops the loop partway, and the children already inserted stay.
		try {
			String titleStr = "";
			ContentValues values = new ContentValues();
			values.put("container", -100);
			values.put("screen", appScreen);
			ShortcutHelper.putCellInfo(values, cellX, cellY, 1, 1);
			titleStr = context.getString(R.string.folder_91shortcut);
			// The folder title is the folder_91shortcut string with the short application name
			// passed to String.format.
			titleStr = String.format(
					titleStr,
					context.getString(R.string.application_name_short));

			values.put("title", titleStr);
			values.put("itemType", 2);

			long folderId = db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

			ShortcutInfo dstAppInfo = null;
			// Children are ordered by screen = i. A skipped 我的手机 entry leaves a gap in
			// that order. Every child sits at cell (1,1).
			for (int i = 0; i < ShortcutHelper.FOLDER_TITLE_RES_IDS.length; i++) {
				if (ShortcutHelper.FOLDER_TITLE_RES_IDS[i] == R.string.main_dock_drawer_myphone) {
					if (Launcher.isExtendedLayout) {
						// 开启「我的手机」入口时保留该项
					} else {
						continue; // 未开启时不显示「我的手机」入口
					}
				}

				// Each child's title, intent, type and icon come from createShortcutInfo for the
				// title string. A null intent is stored as null rather than skipped, and the icon
				// columns are written only when iconResource is set.
				dstAppInfo = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(context,
						context.getString(ShortcutHelper.FOLDER_TITLE_RES_IDS[i]));

				values = new ContentValues();
				values.put("container", folderId);
				values.put("screen", i);
				ShortcutHelper.putCellInfo(values, 1, 1, 1, 1);
				values.put("title", dstAppInfo.title.toString());
				values.put("intent",
						dstAppInfo.intent != null ? dstAppInfo.intent.toUri(0) : null);
				values.put("itemType",
						dstAppInfo.itemType);
				values.put("iconType", 0);
				if (dstAppInfo.iconResource != null) {
					values.put("iconPackage",
							dstAppInfo.iconResource.packageName);
					values.put("iconResource",
							dstAppInfo.iconResource.resourceName);
				}

				db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addKitsetFolder(Context context, SQLiteDatabase db) {
		int cellX = toColumn(3);
		int cellY = toRow(3);

		int appScreen = lastScreen;
		createKitsetFolder(context, db, appScreen, cellX, cellY);
	}

	/**
	 * Writes the folder row, then one child per ThemeComponents.COMPONENTS entry at screen index
	 * i. Each child has an empty title and launches the component the resolver maps that entry to.
	 */
	private void createKitsetFolder(Context context, SQLiteDatabase db,
			int appScreen, int cellX, int cellY) {

		int i;
		try {
			String titleStr = "";
			ContentValues values = new ContentValues();
			values.put("container", -100);
			values.put("screen", appScreen);
			ShortcutHelper.putCellInfo(values, cellX, cellY, 1, 1);
			titleStr = context.getText(R.string.folder_kitset).toString();

			values.put("title", titleStr);
			values.put("itemType", 2);

			long folderId = db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

			ComponentName componentName;
			for (i = 0; i < ThemeComponents.COMPONENTS.length; ++i) {
				values = new ContentValues();
				values.put("container", folderId);
				values.put("screen", i);
				ShortcutHelper.putCellInfo(values, 1, 1, 1, 1);
				values.put("title", "");
				values.put("itemType", 0);

				componentName = ComponentResolver.getInstance().resolve(
						ThemeComponents.COMPONENTS[i]);
				values.put("intent",
						AppUtil.getLaunchIntent(componentName).toUri(0));
				db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
				// Recording these components keeps recommended apps and leftover apps from placing
				// them again on the home screen.
				addedComponents.add(componentName);
			}

			// 应用检测更新
			insertFolderAppShortcut(
					context,
					db,
					context.getResources().getString(R.string.settings_personal_update_check),
					folderId, ThemeComponents.COMPONENTS.length);

			// LauncherState receives the folder id and cell only after every child and the
			// update-check entry have been inserted. The update-check entry takes index
			// COMPONENTS.length, so with five components the children sit at 0 to 4 and the update
			// check at 5. An exception earlier leaves these values unchanged by this call.
			LauncherState.kitsetFolderId = folderId;
			LauncherState.kitsetFolderCell[0] = cellX;
			LauncherState.kitsetFolderCell[1] = cellY;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 放置余下的可见的组件，直到pendingPositions中的位置用完
	 * 
	 * @param context
	 * @param db
	 */
	private void placeRemainingApps(Context context, SQLiteDatabase db) {
		// Walks the launcher activities in the order AppUtil returns them. It takes the first ones
		// that are system apps, not already added and not excluded, and stops once it has as many
		// as there are pending cells. Example: with cells (2, 2) and (0, 3) queued, the first two
		// accepted apps go to those cells in that order on lastScreen.
		try {
			if (pendingPositions.size() > 0) {
				List remainingComponents = new ArrayList();
				PackageManager pm = context.getPackageManager();
				List allApps = AppUtil.getLauncherActivities(pm);
				Iterator it = allApps.iterator();
				int count = 0;
				ResolveInfo info = null;
				while (it.hasNext() && count < pendingPositions.size()) {
					info = (ResolveInfo) it.next();
					String packageName = info.activityInfo.packageName;
					String className = info.activityInfo.name;

					ComponentName componentName = new ComponentName(packageName,
							className);

					if (!isVisibleApp(context, info)
							|| addedComponents.contains(componentName)) {
						continue;
					}
					if (ShortcutHelper.isExcluded(packageName, className)) {
						continue;
					}

					remainingComponents.add(componentName);
					++count;
				}
				// Inserts only when enough apps were found: with two cells queued but one
				// acceptable app, neither cell is filled.
				if (pendingPositions.size() == remainingComponents.size()) {
					for (int i = 0; i < pendingPositions.size(); ++i) {
						ComponentName componentName = (ComponentName) remainingComponents
								.get(i);

						int column = ((Point) pendingPositions.get(i)).x;
						int row = ((Point) pendingPositions.get(i)).y;
						ShortcutIntents.insertComponent(context, db,
								componentName, lastScreen, column, row);
						addedComponents.add(componentName);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accepts an entry only if it has activityInfo and SystemAppChecker reports its application as
	 * a system app; a null info or activityInfo counts as not visible.
	 */
	private boolean isVisibleApp(Context context, ResolveInfo info) {
		return info == null || info.activityInfo == null ? false
				: SystemAppChecker.isSystemApp(info.activityInfo.applicationInfo);
	}

	/**
	 * Builds the shortcut from createShortcutInfo for the resource's string and writes that same
	 * string as the title. cellX becomes the first coordinate and the second is always 0, so the
	 * cellY argument is never stored.
	 */
	private void insertNamedShortcut(Context context, SQLiteDatabase db,
			final int container, final int screen, final int cellX,
			final int cellY, final int appnameResId) {

		ShortcutInfo appInfo = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(context,
				context.getString(appnameResId));

		ContentValues values = new ContentValues();
		int position = cellX;
		// 行固定为0
		putCellPosition(values, position, 0, 1, 1);

		values.put("screen", screen);
		values.put("container", container);
		values.put("title", context.getString(appnameResId));
		values.put("intent",
				appInfo.intent != null ? appInfo.intent.toUri(0) : null);

		values.put("itemType", appInfo.itemType);
		values.put("iconType", 0);

		if (appInfo.iconResource != null) {
			values.put("iconPackage",
					appInfo.iconResource.packageName);
			values.put("iconResource",
					appInfo.iconResource.resourceName);
		}

		db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
	}

	private void addNoShortcuts(Context context, SQLiteDatabase db) {}

	/**
	 * 相册图标，找不到时留出该位置
	 * 
	 * @param context
	 * @param db
	 */
	private void addCameraPlacement(Context context, SQLiteDatabase db) {
		// Inserts the resolved gallery component at column 2, row 2 of lastScreen, or queues that
		// cell for placeRemainingApps when the resolver returns null.
		int row = toRow(2), column = toColumn(2);
		ComponentName cameraCN = null;

		cameraCN = ComponentResolver.getInstance().resolve(
				"com.android.camera|com.android.camera.gallerypicker");

		if (cameraCN != null) {
			ShortcutIntents.insertComponent(context, db, cameraCN, lastScreen,
					column, row);
			addedComponents.add(cameraCN);
		} else {
			pendingPositions.add(new Point(column, row));
		}
	}

	/**
	 * Screen 0 of container -101 gets update check, gallery and music, and screen 2 gets settings,
	 * calculator and Wi-Fi. Several of these have their own fallback.
	 */
	private void addFirstGroup(Context context, SQLiteDatabase db) {

		addFirstPageItems(context, db);
		addSecondPageItems(context, db);
	}

	private void addFirstPageItems(Context context, SQLiteDatabase db) {
		insertNamedShortcut(context, db,
				-101, 0, 0, 1,
				R.string.settings_personal_update_check);
		addCameraGalleryShortcut(context, db);
		addMusicShortcut(context, db);
	}

	private void addSecondPageItems(Context context, SQLiteDatabase db) {
		addSettingsShortcut(context, db);
		addCalculatorShortcut(context, db);
		insertNamedShortcut(context, db,
				-101, 2, 2, 1, R.string.wifi_set);

	}

	/**
	 * 摄像头图标
	 * 
	 * @param context
	 * @param db
	 */
	private void addCameraItem(final Context context, final SQLiteDatabase db) {
		ComponentName cameraCN = null;

		// Screen 1 is used in the extended layout, whose own items fill screens 0 and 2 of
		// container -101.
		int screen = Launcher.isExtendedLayout ? 1 : 0;

		cameraCN = ComponentResolver.getInstance().resolve(
				"com.android.camera|com.android.camera.camera");

		// Unlike the gallery placement, a missing camera is not queued in pendingPositions; the
		// contacts entry is inserted instead.
		if (cameraCN != null) {
			int row = 1, column = 3;

			ContentValues values = new ContentValues();

			values.put("container", -101);
			values.put("screen", screen);
			putCellPosition(values, column, row, 1, 1);

			values.put("title", "");
			values.put("itemType", 0);
			values.put("intent",
					AppUtil.getLaunchIntent(cameraCN).toUri(0));

			db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

			addedComponents.add(cameraCN);

		} else {
			addContactsShortcut(context, db);
		}
	}

	/**
	 * 推荐应用列表
	 * 
	 * @param context
	 * @param db
	 */
	private void addRecommendedApps(Context context, SQLiteDatabase db) {
		// Fills up to three cells of lastScreen, or two on channel 2, where cell (1, 3) already
		// holds the ad recommendation. Sources are tried in order: installed apps from
		// RecommendProvider, then ShortcutHelper.RECOMMENDED_COMPONENTS. Any cell still empty is
		// queued.
		try {
			PackageManager packageManager = context.getPackageManager();
			int[][] col2row = { { toColumn(1), toRow(2) },
					{ toColumn(0), toRow(3) }, { toColumn(1), toRow(3) } };
			if (ChannelConfig.channelType == 2) {
				col2row = new int[][] { { toColumn(1), toRow(2) },
						{ toColumn(0), toRow(3) } };
			}
			// The hotseat cell is always the second pair, column 0 and row 3, on every channel,
			// even if no app lands there.
			LauncherState.hotseatCell = col2row[1];

			int shortcutAdded = 0;
			List<RecommendItem> items = RecommendProvider
					.getRecommendItems(context);
			if (items != null) {
				for (int i = 0; i < items.size() && shortcutAdded < col2row.length; i++) {
					if (AppUtil.isAppInstalled(context, items.get(i).packageName)) {
						Intent resolveIt = AppUtil.getLaunchIntent(
								context, items.get(i).packageName);
						if (resolveIt != null && !addedComponents.contains(resolveIt.getComponent())) {
							ResolveInfo existsResolve = packageManager.resolveActivity(
									resolveIt, 0);
							if (existsResolve != null) {
								String title = existsResolve.loadLabel(packageManager)
										.toString();
								// insertIntent takes the row before the column, so index 1 of a
								// col2row pair is passed first.
								ShortcutIntents.insertIntent(db,
										col2row[shortcutAdded][1],
										col2row[shortcutAdded][0], resolveIt, title,
										lastScreen);
								// 已添加的应用不再重复添加
								addedComponents.add(resolveIt.getComponent());
								shortcutAdded++;
							}
						}
					}
				}
			}
			String resolve = null;
			for (int i = 0; i < ShortcutHelper.RECOMMENDED_COMPONENTS.length
					&& shortcutAdded < col2row.length; i++) {
				resolve = ShortcutHelper.RECOMMENDED_COMPONENTS[i];
				Intent resolveIt = ShortcutIntents.createIntent(resolve);

				if (resolveIt != null && !addedComponents.contains(resolveIt.getComponent())) {

					ResolveInfo existsResolve = packageManager.resolveActivity(resolveIt,
							0);
					if (existsResolve != null) {
						String title = existsResolve.loadLabel(packageManager).toString();
						ShortcutIntents.insertIntent(db, col2row[shortcutAdded][1],
								col2row[shortcutAdded][0], resolveIt, title, lastScreen);
						shortcutAdded++;
						addedComponents.add(resolveIt.getComponent());
					}
				}
			}

			// Example: on channel 2 with one recommended item placed and no listed component
			// resolving, shortcutAdded is 1, so column 0, row 3 is queued and the loop ends at 2.
			while (shortcutAdded < col2row.length) {
				pendingPositions.add(new Point(col2row[shortcutAdded][0],
						col2row[shortcutAdded][1]));
				shortcutAdded++;
			}

		} catch (Exception e) {
			// An exception partway keeps the cells already inserted but skips queuing the
			// remaining ones.
			e.printStackTrace();
		}
	}

	/**
	 * Builds a MAIN/LAUNCHER intent for the given component with FLAG_ACTIVITY_NEW_TASK and
	 * FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, the form used to start an app or bring its existing task
	 * forward.
	 */
	private Intent buildComponentIntent(String packageName, String className) {
		ComponentName cn = new ComponentName(packageName, className);

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(cn);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		return intent;
	}

}
