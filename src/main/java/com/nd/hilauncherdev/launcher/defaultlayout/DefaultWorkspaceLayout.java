/*
 * Builds the default launcher layout by inserting favorites rows in the fixed order set in
 * fillWorkspace, choosing items by channel type, extended layout, API level, device checks and
 * which apps resolve. Two instance lists are shared by every step and are never cleared.
 * addedComponents records each component placed so that later passes skip duplicates, and
 * getDefaultItems returns it. pendingPoints collects converted cells on lastScreen that no item
 * filled. fillPendingApps runs last and fills those cells with system launcher apps, but only when
 * enough apps are found.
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
import android.os.Build;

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
import com.nd.hilauncherdev.theme.config.ThemeComponents;
import com.nd.hilauncherdev.theme.config.ThemeConstants;
import com.nd.hilauncherdev.theme.resolver.ComponentResolver;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultWorkspaceLayout extends BaseLayout {

    /**
     * Filled in placement order. The recommended passes and fillPendingApps check it with
     * contains() before they place a component.
     */
    private List addedComponents = new ArrayList();
    /**
     * Each Point holds a column and row already passed through toColumn/toRow; the market, ad
     * recommend, email and recommended-app steps add to it.
     */
    private List pendingPoints = new ArrayList();

    @Override
    public List getDefaultItems(Context paramContext, SQLiteDatabase paramSQLiteDatabase, AppWidgetHost paramAppWidgetHost) {
        // Returns the live instance list rather than a copy.
        fillWorkspace(paramContext, paramSQLiteDatabase);
        return this.addedComponents;
    }

    /**
     * 桌面布局
     */
    private void fillWorkspace(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        // The top-row shortcuts go into container -101 and are added only in the extended layout.
        if (Launcher.isExtendedLayout) {
            addTopRowShortcuts(paramContext, paramSQLiteDatabase);
        }

        addCameraComponentShortcut(paramContext, paramSQLiteDatabase);
        // On lastScreen - 1, row 3 is filled in order by the platform item (1,3), cleaner (2,3),
        // app manager (3,3) and the main folder (4,3).
        addPlatformFolder(paramContext, paramSQLiteDatabase);
        addPhoneCleanerShortcut(paramContext, paramSQLiteDatabase);
        addAppManagerShortcut(paramContext, paramSQLiteDatabase);

        addMainFolder(paramContext, paramSQLiteDatabase);

        addEditShortcut(paramContext, paramSQLiteDatabase);
        // Channel types 1 and 4 get the wallpaper shortcut and other channels get email. Both
        // target cell (3,2) on lastScreen, so exactly one of them is placed.
        if ((ChannelConfig.channelType == 1) || (ChannelConfig.channelType == 4)) {
            addWallpaperShortcut(paramContext, paramSQLiteDatabase);
        } else {
            addEmailShortcut(paramContext, paramSQLiteDatabase);
        }

        this.addAdRecommendShortcut(paramContext, paramSQLiteDatabase); // 广告推荐
        this.addMarketShortcut(paramContext, paramSQLiteDatabase);
        this.addKitsetFolderShortcut(paramContext, paramSQLiteDatabase);
        // This must run after the camera, market and email steps so that their components are
        // already in addedComponents and are not placed a second time.
        this.addRecommendedApps(paramContext, paramSQLiteDatabase); // Recommend App

        // These items go on screen 2, row 3, and the helpers convert the columns themselves.
        // Example: on a channel other than 1 or 4 and a non-special device, the wallpaper, Du,
        // Felink and club items take columns 0 to 3.
        if ((ChannelConfig.channelType != 1) && (ChannelConfig.channelType != 4)) {
            if(!ContextUtil.isSpecialDevice(paramContext)){
                this.addWallpaperItem(paramContext, paramSQLiteDatabase, 2, 0, 3);
            	this.addDuAppCenterShortcut(paramContext, paramSQLiteDatabase, 2, 1, 3);
				this.addFelinkShortcut(paramContext, paramSQLiteDatabase, 2, 2, 3);
            	this.add91ClubShortcut(paramContext, paramSQLiteDatabase, 2, 3, 3);
            }else{
            	this.addWallpaperItem(paramContext, paramSQLiteDatabase, 2, 0, 3);
            	this.add91ClubShortcut(paramContext, paramSQLiteDatabase, 2, 1, 3);
            }
        } else {
        	if(!ContextUtil.isSpecialDevice(paramContext)){
        		this.addDuAppCenterShortcut(paramContext, paramSQLiteDatabase, 2, 0, 3);
            	this.addFelinkShortcut(paramContext, paramSQLiteDatabase, 2, 1, 3);
            	this.add91ClubShortcut(paramContext, paramSQLiteDatabase, 2, 2, 3);
            }else{
            	this.add91ClubShortcut(paramContext, paramSQLiteDatabase, 2, 0, 3);
            }
        }

        // Must be the last step, because every earlier step can still add to pendingPoints.
        fillPendingApps(paramContext, paramSQLiteDatabase);
    }

    /**
     * 我的手机 / 智能槽
     */
    private void addPlatformFolder(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        // Channel type 2 or a special device always gets My Phone. Otherwise channels 1 and 4 get
        // the slot shortcut on API 14 and later, or My Phone below that, and any other channel
        // gets nothing.
        if (ChannelConfig.channelType != 2 && !ContextUtil.isSpecialDevice(paramContext)) {
            if ((ChannelConfig.channelType == 1) || (ChannelConfig.channelType == 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    addSlotShortcut(paramContext, paramSQLiteDatabase);
                } else {
                    addMyPhoneShortcut(paramContext, paramSQLiteDatabase);
                }
            }
        } else {
            addMyPhoneShortcut(paramContext, paramSQLiteDatabase);
        }
    }

    //清理大师
    private void addHotseatCleanerShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        // The coordinates are passed raw, without toColumn/toRow: container -101, screen 2, cell
        // (0,1). addSettingsShortcut also uses this as its fallback.
        insertShortcut(paramContext, paramSQLiteDatabase, -101, 0, 1,
                paramContext.getText(R.string.mycleaner_title_name).toString(),
                ShortcutHelper.CLEANER_ACTION, 2);
    }

    //智能槽
    private void addSlotShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        // Shares cell (1,3) on lastScreen - 1 with addMyPhoneShortcut; addPlatformFolder chooses
        // at most one of the two.
        int i = this.lastScreen - 1;
        insertShortcut(paramContext, paramSQLiteDatabase, -100, toColumn(1), toRow(3),
                paramContext.getText(R.string.slot_name).toString(),
                ShortcutHelper.SLOT_ACTION, i);
    }

    //应用管理
    private void addAppManagerShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        int i = this.lastScreen - 1;
        insertShortcut(paramContext, paramSQLiteDatabase, -100, toColumn(3), toRow(3),
                paramContext.getText(R.string.appmanager_title).toString(),
                ShortcutHelper.APP_MANAGER_ACTION, i);
    }

    //我的手机
    private void addMyPhoneShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        int i = this.lastScreen - 1;
        insertShortcut(paramContext, paramSQLiteDatabase, -100, toColumn(1), toRow(3),
                paramContext.getText(R.string.myphone_sd).toString(),
                ShortcutHelper.MYPHONE_ACTION, i);
    }

    private void skipItem(Context paramContext, SQLiteDatabase paramSQLiteDatabase, long paramLong, int paramInt1, int paramInt2) {

    }

    private void addReserved(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {

    }

    private void addShortcutByLayout(Context context, SQLiteDatabase db) {
        if(ChannelConfig.channelType == 2){
            addH5GameShortcut(context, db);
        } else if ((ChannelConfig.channelType == 1) || (ChannelConfig.channelType == 4)) {
            addHotseatCleanerShortcut(context, db);
        }
    }

    /**
     * 手机清理
     */
    private void addPhoneCleanerShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        // Example with lastScreen 3 and a row offset: this writes screen 2, cell (2,4).
        int i = this.lastScreen - 1;
        insertShortcut(paramContext, paramSQLiteDatabase, -100, toColumn(2), toRow(3),
                paramContext.getText(R.string.mycleaner_title_name).toString(),
                ShortcutHelper.CLEANER_ACTION, i);
    }

    /**
     * 应用市场
     */
    private void addMarketShortcut(Context context, SQLiteDatabase db) {
        boolean bool = false;
        // Targets cell (3,3) on lastScreen, the same cell addH5GameShortcut uses.
        int screen = this.lastScreen;
        int cellX = toColumn(3);
        int cellY = toRow(3);

        // All three checks must pass: the package is installed, it has a launch intent, and that
        // intent resolves. Only then is the market row written.
        if (AppUtil.isAppInstalled(context, "com.android.vending")) {
            PackageManager pms = context.getPackageManager();
            Intent intent = AppUtil.getLaunchIntent(context, "com.android.vending");
            if (intent != null) {
                ResolveInfo resolveInfo = pms.resolveActivity(intent, 0);
                if (resolveInfo != null) {
                    // The row is passed before the column, as at every insertIntent call in this
                    // class.
                    ShortcutIntents.insertIntent(db, cellY, cellX, intent,
                            resolveInfo.loadLabel(pms).toString(),
                            screen);
                    addedComponents.add(intent.getComponent());
                    bool = true;
                }
            }
        }

        // If the market was not placed, channel type 2 puts the H5 game in the same cell, and
        // other channels leave the cell to fillPendingApps.
        if (!bool) {
            if (ChannelConfig.channelType == 2) {
                addH5GameShortcut(context, db);
            } else {
                pendingPoints.add(new Point(cellX, cellY));
            }
        }
    }

    /**
     * H5游戏
     */
    private void addH5GameShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        int i = this.lastScreen;
        insertShortcut(paramContext, paramSQLiteDatabase, -100, toColumn(3), toRow(3),
                paramContext.getText(R.string.myh5game_title_name).toString(),
                ShortcutHelper.H5_GAME_ACTION, i);
    }

    /**
     * 广告推荐
     */
    private void addAdRecommendShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        int i = this.lastScreen;
        int column = toColumn(1);
        int row = toRow(3);

        // On special devices cell (1,3) of lastScreen is left to fillPendingApps instead of
        // getting the ad item.
        if (ContextUtil.isSpecialDevice(paramContext)) {
            pendingPoints.add(new Point(column, row));
        } else {
            insertShortcut(paramContext, paramSQLiteDatabase, -100, column, row,
                    paramContext.getText(R.string.myphone_ad_recommend).toString(),
                    ShortcutHelper.AD_RECOMMEND_ACTION, i);
        }
    }

    /**
     * 个性化编辑
     */
    private void addEditShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        // Takes cell (4,2) on lastScreen.
        int i = this.lastScreen;
        insertShortcut(paramContext, paramSQLiteDatabase, -100, toColumn(4), toRow(2),
                paramContext.getText(R.string.launcher_edit_individal).toString(),
                ShortcutHelper.EDIT_ACTION, i);
    }

    /**
     * 壁纸
     */
    private void addWallpaperShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        int i = this.lastScreen;
        insertCustomShortcut(paramSQLiteDatabase, -100, toColumn(3), toRow(2),
                paramContext.getText(R.string.beautify_phone_wallpaper).toString(),
                ShortcutHelper.WALLPAPER_ACTION, i);
    }

    /**
     * 插入桌面快捷方式
     */
    private static void insertShortcut(Context paramContext, SQLiteDatabase paramSQLiteDatabase,
                                       int container, int cellX, int cellY, String title, String shortcutType, int screen) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("container", container);
            contentValues.put("screen", screen);
            ShortcutHelper.putCellInfo(contentValues, cellX, cellY, 1, 1);
            contentValues.put("title", title);
            contentValues.put("intent", shortcutType);
            contentValues.put("itemType", 2012);
            paramSQLiteDatabase.insert(LauncherProvider.TABLE_FAVORITES, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加常用工具栏
     */
    private void addMainFolder(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        // The folder goes on the screen before the last, unlike the kitset folder, which goes to
        // the same column and row on lastScreen.
        int screen = lastScreen - 1;
        int x = toColumn(4);
        int y = toRow(3);
        insertFolder(paramContext, paramSQLiteDatabase, screen, x, y);
    }

    /**
     * 常用工具栏
     */
    private void insertFolder(final Context paramContext, final SQLiteDatabase paramSQLiteDatabase,
                              final int screen, final int cellX, int cellY) {
        try {
            // The folder row is inserted first because insert returns its row id, and each child
            // uses that id as its container.
            final ContentValues values = new ContentValues();
            // default the folder is located in the workspace
            values.put("container", -100);// desk
            values.put("screen", screen);
            ShortcutHelper.putCellInfo(values, cellX, cellY, 1, 1);
            // The title is the folder_91shortcut format string filled with the short application
            // name.
            values.put("title", String.format(paramContext.getString(R.string.folder_91shortcut),
                    paramContext.getString(R.string.application_name_short)));
            values.put("itemType", 2);
            final long folderId = paramSQLiteDatabase.insert(LauncherProvider.TABLE_FAVORITES, null, values);
            for (int i = 0; i < ShortcutHelper.FOLDER_TITLE_RES_IDS.length; i++) {
            	// The My Phone entry is left out unless the extended layout is active.
            	if(ShortcutHelper.FOLDER_TITLE_RES_IDS[i] == R.string.main_dock_drawer_myphone && !Launcher.isExtendedLayout){
            		continue;
            	}
                // Each title string resource is resolved to its text and passed to
                // createShortcutInfo to build the child shortcut.
                final ShortcutInfo shortcutInfo = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(paramContext, paramContext.getString(ShortcutHelper.FOLDER_TITLE_RES_IDS[i]));
                final ContentValues value = new ContentValues();
                value.put("container", folderId);
                // Entries get screen values from 0, by title index; with five titles they get 0 to
                // 4. A skipped My Phone entry leaves a gap in that sequence.
                value.put("screen", i);
                ShortcutHelper.putCellInfo(value, 1, 1, 1, 1);
                value.put("title", shortcutInfo.title
                        .toString());
                value.put("intent", shortcutInfo.intent != null ? shortcutInfo.intent.toUri(0) : null);
                value.put("itemType", shortcutInfo.itemType);
                value.put("iconType", 0);
                if (shortcutInfo.iconResource != null) {
                    value.put("iconPackage",
                            shortcutInfo.iconResource.packageName);
                    value.put("iconResource",
                            shortcutInfo.iconResource.resourceName);
                }
                paramSQLiteDatabase.insert(LauncherProvider.TABLE_FAVORITES, null,
                        value);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the kitset folder row, then one child per ThemeComponents entry with an empty title
     * and item type 0, then the update-check shortcut at position COMPONENTS.length. Example: with
     * four components the children take positions 0 to 3 and the update check takes 4.
     */
    private void insertKitsetFolder(final Context context, final SQLiteDatabase db,
                                    final int screen, final int cellX, final int cellY) {
        try {
            final ContentValues values = new ContentValues();
            // default the folder is located in the workspace
            values.put("container", -100);// desk
            values.put("screen", screen);
            ShortcutHelper.putCellInfo(values, cellX, cellY, 1, 1);
            values.put("title", context.getText(R.string.folder_kitset)
                    .toString());
            values.put("itemType", 2);
            final long folderId = db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

            for (int i = 0; i < ThemeComponents.COMPONENTS.length; i++) {
                final ContentValues value = new ContentValues();
                value.put("container", folderId);
                value.put("screen", i);
                ShortcutHelper.putCellInfo(value, 1, 1, 1, 1);
                value.put("title", "");
                value.put("itemType", 0);
                final ComponentName cn = ComponentResolver.getInstance().resolve(
                        ThemeComponents.COMPONENTS[i]);
                value.put("intent", AppUtil.getLaunchIntent(cn).toUri(0));
                db.insert(LauncherProvider.TABLE_FAVORITES, null, value);

                // Recording each component lets fillPendingApps skip it later.
                addedComponents.add(cn);
            }

            insertFolderAppShortcut(context, db, context.getResources().getString(R.string.settings_personal_update_check), folderId, ThemeComponents.COMPONENTS.length);

            // The folder id and cell are published to LauncherState only after every child is
            // inserted; an exception earlier leaves them unset, but the rows already inserted
            // stay.
            LauncherState.kitsetFolderId = folderId;
            LauncherState.kitsetFolderCell[0] = cellX;
            LauncherState.kitsetFolderCell[1] = cellY;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未能放置的空位用系统应用填充
     */
    private void fillPendingApps(Context paramContext, SQLiteDatabase paramSQLiteDatabase) {
        try {
            if (this.pendingPoints.size() <= 0) {
                return;
            }

            List comps = new ArrayList();
            List activities = AppUtil
                    .getLauncherActivities(paramContext.getPackageManager());
            int count = 0;
            for (Iterator it = activities.iterator(); it.hasNext(); ) {
                ResolveInfo ri = (ResolveInfo) it.next();
                // Checked before the filters, so collecting stops as soon as one app per pending
                // cell is found.
                if (count >= pendingPoints.size()) {
                    break;
                }
                String packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;
                ComponentName name= new ComponentName(packageName, className);
                if (!isAcceptableApp(paramContext, ri)) {
                    continue;
                }
                if (this.addedComponents.contains(name)) {
                    continue;
                }
                if (ShortcutHelper.isExcluded(packageName, className)) {
                    continue;
                }

                comps.add(name);
                count++;
            }

            // Rows are written only when one app is found for every cell. Example: with 3 pending
            // cells and only 2 candidates, nothing is inserted and all three cells stay empty.
            if (pendingPoints.size() == comps.size()) {
                for (int i = 0; i < pendingPoints.size(); i++) {
                    ComponentName name = (ComponentName) comps.get(i);
                    int cellX = ((Point) this.pendingPoints.get(i)).x;
                    int cellY = ((Point) this.pendingPoints.get(i)).y;
                    ShortcutIntents.insertComponent(paramContext, paramSQLiteDatabase,
                            name, this.lastScreen, cellX, cellY);
                    addedComponents.add(name);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null ResolveInfo or activityInfo is rejected; otherwise the result depends only on whether
     * the application is a system app.
     */
    private boolean isAcceptableApp(Context paramContext, ResolveInfo paramResolveInfo) {
        if ((paramResolveInfo == null) || (paramResolveInfo.activityInfo == null)) {
            return false;
        }
        return SystemAppChecker.isSystemApp(paramResolveInfo.activityInfo.applicationInfo);
    }

    private void addGalleryShortcut(Context context, SQLiteDatabase db) {
        int i = 3;
        int j = 2;
        int k = toColumn(i);
        int m = toRow(j);
        ComponentName cn = ComponentResolver.getInstance().resolve("com.android.camera|com.android.camera.gallerypicker");
        if (cn == null) {
            pendingPoints.add(new Point(k, m));
        } else {
            ShortcutIntents.insertComponent(context, db, cn,
                    lastScreen, k, m);
            addedComponents.add(cn);
        }
    }

    private void addTopRowShortcuts(Context context, SQLiteDatabase db) {
        // Both rows use container -101. The first row is screen 0, positions 0 to 2, and the
        // second row is screen 2, positions 0 to 2.
        addFirstRowShortcuts(context, db);
        addSecondRowShortcuts(context, db);
    }

    private void addFirstRowShortcuts(Context context, SQLiteDatabase db) {
        insertResourceShortcut(context, db, -101, 0, 0,
                1, R.string.settings_personal_update_check);

        addCameraShortcut(context, db);
        addMusicShortcut(context, db);
    }

    private void addSecondRowShortcuts(Context context, SQLiteDatabase db) {
        addSettingsShortcut(context, db);
        addCalculatorShortcut(context, db);
        insertResourceShortcut(context, db, -101, 2, 2, 1,
                R.string.wifi_set);
    }

    /**
     * 系统设置
     */
    private void addSettingsShortcut(Context context, SQLiteDatabase db) {
        // The fallback runs only when createIntent returns null. If the intent exists but does not
        // resolve, nothing is inserted for this slot. The calculator, music, email and camera
        // helpers follow the same pattern.
        PackageManager m = context.getPackageManager();
        String intentName = "com.android.settings|com.android.settings.settings";
        Intent intent = ShortcutIntents.createIntent(intentName);
        if (intent != null) {
            ResolveInfo resolveInfo = m.resolveActivity(intent, 0);
            if (resolveInfo != null) {
                insertIntentShortcut(db, -101, 2, 0, 1, intent,
                        resolveInfo.loadLabel(m).toString());
                addedComponents.add(intent.getComponent());
            }
            return;
        }
        addHotseatCleanerShortcut(context, db);
    }

    /**
     * 添加计算器
     */
    private void addCalculatorShortcut(Context context, SQLiteDatabase db) {
        PackageManager m = context.getPackageManager();
        String intentName = "com.android.calculator2|com.android.calculator2.calculator";
        Intent intent = ShortcutIntents.createIntent(intentName);
        if (intent != null) {
            ResolveInfo resolveInfo = m.resolveActivity(intent, 0);
            if (resolveInfo != null) {
                insertIntentShortcut(db, -101, 2, 1, 1, intent,
                        resolveInfo.loadLabel(m).toString());
                this.addedComponents.add(intent.getComponent());
            }
            return;
        }
        // Fallback: the app manager action at container -101, screen 2, position 1, the slot the
        // calculator would have taken.
        insertShortcut(context, db, -101, 1, 1,
                context.getText(R.string.appmanager_title).toString(),
                ShortcutHelper.APP_MANAGER_ACTION, 2);
    }

    /**
     * 添加音乐播放器
     */
    private void addMusicShortcut(Context context, SQLiteDatabase db) {
        PackageManager m = context.getPackageManager();
        String intentName = "com.android.music|com.android.music.musicbrowseractivity";
        Intent intent = ShortcutIntents.createIntent(intentName);
        if (intent != null) {
            ResolveInfo resolveInfo = m.resolveActivity(intent, 0);
            if (resolveInfo != null) {
                insertIntentShortcut(db, -101, 0, 2, 1, intent,
                        resolveInfo.loadLabel(m).toString());

                addedComponents.add(intent.getComponent());
            }
            return;
        }

        insertResourceShortcut(context, db, -101, 0, 2, 1,
                R.string.main_dock_home_settings);
    }

    /**
     * 电子邮件
     */
    private void addEmailShortcut(Context context, SQLiteDatabase db) {
        // Uses cell (3,2) on lastScreen, the cell given to the wallpaper shortcut on channels 1
        // and 4.
        int i = 2;
        int j = lastScreen;
        int k = toColumn(3);
        int m = toRow(i);

        PackageManager pm = context.getPackageManager();
        String intentName = "com.android.email|com.android.email.activity.welcome";
        Intent intent = ShortcutIntents.createIntent(intentName);
        if (intent != null) {
            ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
            if (resolveInfo != null) {
                ShortcutIntents.insertIntent(db, m, k, intent, resolveInfo
                        .loadLabel(pm).toString(), j);

                addedComponents.add(intent.getComponent());
            }
            return;
        }
        // The cell is queued for fillPendingApps only when createIntent returns null, not when the
        // intent fails to resolve.
        pendingPoints.add(new Point(k, m));
    }

    /**
     * 添加照相机
     */
    private void addCameraShortcut(Context context, SQLiteDatabase db) {
        PackageManager m = context.getPackageManager();
        String IntentName = "com.android.camera|com.android.camera.gallerypicker";
        Intent intent = ShortcutIntents.createIntent(IntentName);
        if (intent != null) {
            ResolveInfo resolveInfo = m.resolveActivity(intent, 0);
            if (resolveInfo != null) {
                insertIntentShortcut(db, -101, 0, 1, 1, intent,
                        resolveInfo.loadLabel(m).toString());
                addedComponents.add(intent.getComponent());
            }
            return;
        }
        insertResourceShortcut(context, db, -101, 0, 1, 1,
                R.string.main_desktop_menu);
    }

    /**
     * 塞入intent快捷方式
     */
    private void insertIntentShortcut(SQLiteDatabase db, final int container, final int screen,
                                      final int cellX, int cellY, Intent intent, final String title) {

        // The coordinates are stored unconverted, with item type 0. Nothing is caught, so a null
        // intent or a failed insert throws to the caller.
        ContentValues values = new ContentValues();
        values.put("container", container);
        values.put("screen", screen);
        values.put("title", title);
        putCellPosition(values, cellX, cellY, 1, 1);
        values.put("itemType", 0);
        values.put("intent", intent.toUri(0));
        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
    }

    /**
     * 资源快捷方式，固定放在第0行
     */
    private void insertResourceShortcut(Context context, SQLiteDatabase db, int container,
                                        int screen, int cellX, int cellY, int titleId) {
        // The cellY argument is never stored: the row is always written as 0, and cellX, screen
        // and container are used as given.
        ShortcutInfo info = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(context, context.getString(titleId));
        ContentValues values = new ContentValues();
        int nextCellX = cellX + 1;
        putCellPosition(values, cellX, 0, 1, 1);
        values.put("screen", screen);
        values.put("container", container);
        values.put("title",context.getString(titleId));
        values.put("intent", info.intent != null ? info.intent.toUri(0) : null);
        values.put("itemType", info.itemType);
        values.put("iconType", 0);
        if (info.iconResource != null) {
            values.put("iconPackage", info.iconResource.packageName);
            values.put("iconResource", info.iconResource.resourceName);
        }
        db.insert(LauncherProvider.TABLE_FAVORITES, null, values);
    }

    /**
     * 添加照相机组件
     */
    private void addCameraComponentShortcut(Context context, SQLiteDatabase db) {
        // 扩展布局时放在第二屏
        int screen = !Launcher.isExtendedLayout ? 0 : 1;

        // Uses container -101 at cell (3,1): screen 0 normally and screen 1 in the extended
        // layout. If the component does not resolve, contacts is added instead.
        ComponentName cn = ComponentResolver.getInstance().resolve(
                "com.android.camera|com.android.camera.camera");
        if (cn != null) {

            ContentValues values = new ContentValues();
            values.put("container", -101);
            values.put("screen", screen);
            putCellPosition(values, 3, 1, 1, 1);
            values.put("title", "");
            values.put("itemType", 0);

            values.put("intent", AppUtil.getLaunchIntent(cn).toUri(0));
            db.insert(LauncherProvider.TABLE_FAVORITES, null, values);

            addedComponents.add(cn);
        } else {
            addContactsShortcut(context, db);
        }
    }

    /**
     * 添加联系人
     */
    private void addContactsShortcut(Context context, SQLiteDatabase db) {
        // Contacts always goes to screen 1, whatever the layout, unlike the camera it replaces.
        final int container = -101;
        final int screen = 1;
        final int cellX = 3;
        final int cellY = 1;
        try {
            ContentValues values = new ContentValues();
            values.put("container", container);
            values.put("screen", screen);
            ShortcutHelper.putCellInfo(values, cellX, cellY, 1, 1);

            Intent intent = null;
            final String uri = ThemeConstants.CONTACTS_URI;
            try {
                // If the URI fails to parse, the title is not set and the intent passed on stays
                // null.
                intent = Intent.parseUri(uri, 0);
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
     * Example: without a row offset the folder takes cell (4,3) of lastScreen, and with an offset
     * it takes (4,4).
     */
    private void addKitsetFolderShortcut(Context context, SQLiteDatabase db) {
        int x = 4;
        int y = 3;
        int workspaceColumn = toColumn(x);
        int workspaceRow = toRow(y);
        insertKitsetFolder(context, db, lastScreen, workspaceColumn, workspaceRow);
    }

    /**
     * Fills four converted cells on lastScreen: (1,2), (2,2), (0,3) and (2,3). Recommended
     * packages are tried first, then RECOMMENDED_COMPONENTS, and any cells left over are queued in
     * pendingPoints.
     */
    private void addRecommendedApps(Context context, SQLiteDatabase db) {
        try {
            PackageManager pm = context.getPackageManager();
            int[][] cells = {{toColumn(1), toRow(2)},
                    {toColumn(2), toRow(2)},
                    {toColumn(0), toRow(3)},
                    {toColumn(2), toRow(3)}, };

            // The hotseat cell is recorded before any insertion, whether or not an app ends up in
            // that cell.
            LauncherState.hotseatCell[0] = toColumn(0);
            LauncherState.hotseatCell[1] = toRow(3);

            int cellIndex = 0;
            // First pass: recommended packages in provider order that are installed, have a launch
            // intent and resolve. This pass skips components already placed.
            List recommendItems = RecommendProvider.getRecommendItems(context);
            for (int i = 0; i < recommendItems.size() && cellIndex < cells.length; i++) {
                if (AppUtil.isAppInstalled(context,
                        ((RecommendItem) recommendItems.get(i)).packageName)) {
                    Intent intent = AppUtil.getLaunchIntent(context,
                            ((RecommendItem) recommendItems.get(i)).packageName);
                    if (intent != null && !addedComponents.contains(intent.getComponent())) {
                        ResolveInfo resolveInfo = pm.resolveActivity(intent, 0);
                        if (resolveInfo != null) {
                            String title = resolveInfo.loadLabel(pm).toString();
                            // A cell is used up only after a successful resolve, so skipped items
                            // leave cellIndex where it was.
                            ShortcutIntents.insertIntent(db, cells[cellIndex][1],
                                    cells[cellIndex][0], intent, title, lastScreen);
                            addedComponents.add(intent.getComponent());
                            cellIndex++;
                        }
                    }
                }
            }

            // The fallback pass continues from the cellIndex where the first pass stopped and also
            // skips components already placed.
            for (int i = 0; i < ShortcutHelper.RECOMMENDED_COMPONENTS.length && cellIndex < cells.length; i++) {
                Intent intent = ShortcutIntents.createIntent(ShortcutHelper.RECOMMENDED_COMPONENTS[i]);
                if (intent == null || addedComponents.contains(intent.getComponent())) {
                    continue;
                }
                ResolveInfo resolveInfo = pm
                        .resolveActivity(intent, 0);
                if (resolveInfo == null) {
                    continue;
                }

                String title = resolveInfo.loadLabel(pm).toString();
                ShortcutIntents.insertIntent(db, cells[cellIndex][1], cells[cellIndex][0],
                        intent, title, lastScreen);
                cellIndex++;
                addedComponents.add(intent.getComponent());
            }

            // Example: if the two passes place 3 apps, cellIndex is 3 and only (2,3) is queued for
            // fillPendingApps.
            for (; cellIndex < cells.length; cellIndex++) {
                pendingPoints.add(new Point(cells[cellIndex][0], cells[cellIndex][1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent createComponentIntent(String pkg, String clz) {
        ComponentName cn = new ComponentName(pkg, clz);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }
}
