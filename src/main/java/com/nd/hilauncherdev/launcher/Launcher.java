package com.nd.hilauncherdev.launcher;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.batsdk.BatSDK;
import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.bi.Utils;
import com.felink.android.launcher91.themeshop.util.WpUtils;
import com.felink.location.LocSDKConfiguration;
import com.felink.location.LocationSDKManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.nd.android.launcherbussinesssdk.badge.process.BadgeProcessManager;
import com.nd.android.launcherbussinesssdk.watch.AppWatchManager;
import com.nd.hilauncherdev.ad.AdManager;
import com.nd.hilauncherdev.ad.AdShowConfig;
import com.nd.hilauncherdev.app.AppCache;
import com.nd.hilauncherdev.app.AppClickRecord;
import com.nd.hilauncherdev.app.AppWidgetOpener;
import com.nd.hilauncherdev.app.data.widget.image.VarietyWidgetImageManager;
import com.nd.hilauncherdev.app.icon.extension.AppIconExtension;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.datamodel.LauncherProxyHolder;
import com.nd.hilauncherdev.drawer.data.DrawerDataManager;
import com.nd.hilauncherdev.drawer.view.DrawerCallback;
import com.nd.hilauncherdev.drawer.view.DrawerHolder;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.folder.FolderIconExtension;
import com.nd.hilauncherdev.folder.fullscreen.FolderController;
import com.nd.hilauncherdev.folder.fullscreen.FolderOpenRegistry;
import com.nd.hilauncherdev.folder.v8.FolderV8View;
import com.nd.hilauncherdev.folder.view.VirtualFolderHelper;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.LauncherContextHolder;
import com.nd.hilauncherdev.framework.LauncherProxyImpl;
import com.nd.hilauncherdev.framework.LauncherReadyHelper;
import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.framework.effect.finger.FingerEffect;
import com.nd.hilauncherdev.framework.tracking.LaunchTracker;
import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;
import com.nd.hilauncherdev.kitset.DefaultHomeResolver;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.facebook.FBAnalytics;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ActivityHelper;
import com.nd.hilauncherdev.kitset.util.ActivityStarter;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.IntentDataUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.LogUtil;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.addboot.LauncherAddMainView;
import com.nd.hilauncherdev.launcher.broadcast.BroadcastReceiverManager;
import com.nd.hilauncherdev.launcher.broadcast.InstallShortcutReceiver;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastHelper;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.launcher.edit.LauncherEditView;
import com.nd.hilauncherdev.launcher.extensions.applist.AppslistActivity;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.menu.editmenu.LauncherEditMenu;
import com.nd.hilauncherdev.launcher.menu.homemenu.LauncherHomeMenu;
import com.nd.hilauncherdev.launcher.menu.shortcutmenu.LauncherShortcutMenu;
import com.nd.hilauncherdev.launcher.navigation.DynamicNavigationView;
import com.nd.hilauncherdev.launcher.navigation.NavigationHelper;
import com.nd.hilauncherdev.launcher.navigation.helper.NavigationUpgradeHelper;
import com.nd.hilauncherdev.launcher.screens.CellInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.DeleteZone;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarConfig;
import com.nd.hilauncherdev.launcher.search.helper.SearchWidgetHandleHelper;
import com.nd.hilauncherdev.launcher.startup.StartupInitializer;
import com.nd.hilauncherdev.launcher.support.BackToNavigationTip;
import com.nd.hilauncherdev.launcher.touch.TouchController;
import com.nd.hilauncherdev.launcher.view.BaseDeleteZoneTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.extension.IconExtensionManager;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.menu.LauncherMenuController;
import com.nd.hilauncherdev.menu.TopMenu;
import com.nd.hilauncherdev.menu.topmenu.TopMenuDrawStringView;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuCardLoader;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuNoticeLoader;
import com.nd.hilauncherdev.menu.topmenu.data.TopMenuToolsLoader;
import com.nd.hilauncherdev.myphone.data.MyPhoneDataFactory;
import com.nd.hilauncherdev.notification.NotificationUpgradeHelper;
import com.nd.hilauncherdev.plugin.LauncherPluginController;
import com.nd.hilauncherdev.plugin.SmsContentObserver;
import com.nd.hilauncherdev.push.DefaultPushHandler;
import com.nd.hilauncherdev.push.PushIconHelper;
import com.nd.hilauncherdev.push.PushManager;
import com.nd.hilauncherdev.readme.v6readme.ReadMeWizardAvtivity;
import com.nd.hilauncherdev.readme.v6readme.UpgradeReadMe;
import com.nd.hilauncherdev.recommend.RecommendManager;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.scene.SceneInfo;
import com.nd.hilauncherdev.scene.controller.SceneController;
import com.nd.hilauncherdev.settings.OnSettingChangeListener;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.launcher.ThemeIntentHandler;
import com.nd.hilauncherdev.theme.launcher.OldThemeImporter;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;
import com.nd.hilauncherdev.theme.util.ThemeIntentUtil;
import com.nd.hilauncherdev.upgrade.UpdateInfoLoader;
import com.nd.hilauncherdev.weather.provider.recommend.WeatherRecommendManager;
import com.nd.hilauncherdev.widget.systemtoggler.model.SwitchConfig;
import com.nd.hilauncherdev.widget.systemtoggler.sql.SwitchSqlBuilder;
import com.nd.hilauncherdev.widget.variety.VarietyWidgetManager;
import com.nd.hilauncherdev.widget.wallpaper.v7.WallpaperWidgetDrawer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Default launcher application.
 */
public final class Launcher extends BaseLauncher implements DrawerCallback, OnSettingChangeListener {
    static final String TAG = "Launcher";
    static final boolean DEBUG = false;

    public DrawerHolder drawerView;
    public LauncherEditView editView;
    public GestureActionHandler workspaceHolder;
    public TopMenuDrawStringView topMenuDrawString;
    public View clickedView;
    private ContentObserver smsObserver;
    private DynamicNavigationView navigationView;
    private FolderController folderController;
    private TopMenu topMenu;
    private LauncherMenuController menuController;
    private LauncherHomeMenu homeMenu;
    private LauncherEditMenu editMenu;
    private LauncherShortcutMenu shortcutMenu;
    WallpaperWidgetDrawer wallpaperWidgetDrawer;
    private SceneController sceneController;
    private FingerEffect fingerEffect;
    LauncherAddMainView addBootView;
    private boolean specialModeEnabled;
    private FolderV8View folderV8View;
    private DockbarHelper dockbarHelper;
    LauncherSearchBar searchBar;
    private CloseSystemDialogsReceiver closeDialogReceiver;

    /**
     * 桌面应用改变后桌面的自动刷新
     */
    private final ContentObserver launcherObserver = new LauncherContentObserver(this);
    boolean freshStart = true;
    private LauncherPluginController pluginController = null;
    public int targetScreenIndex = -1;
    boolean clickEnabled = true;
    /**
     * Compared with the current time in onNewIntent; the drawer is closed only after 100 ms have
     * passed.
     */
    public long lastHomeTime = 0L;
    public Handler uiHandler = new Handler();
    /**
     * -1 means no pending screen; onResume handles any value of 0 or more.
     */
    public int pendingScreen = -1;
    ProgressDialog progressDialog = null;
    boolean needsRefresh = false;
    private boolean editShownOnResume = false;
    private boolean homeMenuShown = false;
    private boolean permissionPending = false;
    public int navigationPageCount = 1;
    private boolean focusHandled = false;
    private boolean backKeyHandled = false;
    private boolean searchRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Started before anything else in onCreate and stopped in onDestroy, only on devices where
        // ContextUtil reports support.
        if (ContextUtil.supportsDockbarHelper(this)) {
            dockbarHelper = new DockbarHelper(this);
            dockbarHelper.start();
        }

        // Runs before StartupInitializer and super.onCreate so that older Launcher instances in
        // this process are finished before this one builds its views.
        killDuplicateActivities(0);
        StartupInitializer.init(this);
        super.onCreate(savedInstanceState);
        // The startup network task is posted only when a network is available and setup is not yet
        // done, 4 s after creation.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!ContextUtil.isSetupDone(this)) {
                uiHandler.postDelayed(new NetworkStartupTask(this), 4000L);
            }
        }
        LauncherContextHolder.getInstance().attach(this);
        FBAnalytics.submitEvent(this, "enter_launcher");
        AdManager.getInstance().onLauncherCreate(this);
        setFirstCreated(true);

        // 与应用模块交互的代理
        LauncherProxyHolder.setLauncherProxy(new LauncherProxyImpl());
        AppSettings.getInstance().setLauncherCreated(true);
    }

    @Override
    public void checkLockScreen() {
        startPrivateZoneLock();
    }

    @Override
    void initThemes() {
        ThemeManager.getInstance().loadTheme();
        ThemeIntentHandler.handleLaunchIntent(this, this.getIntent());
        OldThemeImporter.importWeatherIfNeeded(this, null);
    }

    @Override
    void initListeners() {
        super.initListeners();
        LauncherReceiverRegistry.getInstance().register();
        registerObservers();
        registerSettingsListeners();
        addWidgetListener(dragController);
        addWidgetListener(popupLayer);
        registerCloseDialogReceiver();
    }

    @Override
    void initWallpaperAndFinger() {
        super.initWallpaperAndFinger();
        fingerEffect = new FingerEffect(launcherLayout);
        fingerEffect.init();

        LauncherAnimationHelp.setWallPaperFilterPath(SettingsManager.getInstance().getWallpaperFilterPath(), this);
        LauncherAnimationHelp.loadWallPaper();

        if (AppSettings.getInstance().isSearchBarEnabled()) {
            if (!AppSettings.getInstance().isSearchBarChecked()) {
            }

            // 搜索框
            if (searchBar == null) {
                AppSettings.getInstance().setSearchBarRebuildNeeded(false);
                searchBar = LauncherSearchBar.getInstance();
                searchBar.attach(this, this, launcherLayout);
                workspaceView.setSearchBarPadding(getResources().getDimensionPixelSize(R.dimen.launcher_search_bar_Padding));
            }
        }
    }

    public void stopSearchBarIfShown() {
        if (searchBar != null) {
            searchBar.hide();
        }
    }

    public void resumeSearchBar() {
        if (searchBar != null) {
            searchBar.resume();
        }
    }

    public void startSearchBar() {
        if (searchBar != null) {
            searchBar.show();
        }
    }

    private void pauseSearchBar() {
        if (searchBar != null) {
            searchBar.pause();
        }
    }

    @Override
    void scheduleDelayedTasks() {
        // Startup work is spread out after launch: wallpaper at 10 s, job at 15 s, sync at 20 s,
        // scan at 30 s, check at 60 s.
        postDelayedWallpaper(10000);
        postDelayedSync(20000);
        postDelayedScan(30000);
        postDelayedCheck(60000);
        postDelayedJob(15000);

        // 距上次检测更新超过18小时，25秒后检测
        if (System.currentTimeMillis() - UpdateInfoLoader.getInstance().getLastCheckTime() > 18 * 60 * 60 * 1000) {
            uiHandler.postDelayed(new UpdateCheckTask(this), 25000);
        }
    }

    private void postDelayedJob(int delay) {
        Runnable lazyRunnable = new DeferredJobTask(this);
        uiHandler.postDelayed(lazyRunnable, delay);
    }

    private void postDelayedCheck(int delay) {
        Runnable checkRunnable = new DeferredCheckTask(this);
        uiHandler.postDelayed(checkRunnable, delay);
    }

    private void postDelayedScan(int delay) {
        Runnable deferredScanRunnable = new DeferredScanTask(this);
        uiHandler.postDelayed(deferredScanRunnable, delay);
    }

    private void postDelayedSync(int delay) {
        Runnable deferredSyncRunnable = new DeferredSyncTask(this);
        uiHandler.postDelayed(deferredSyncRunnable, delay);
    }

    private void postDelayedWallpaper(int delay) {
        // The deferred wallpaper task is posted only when the setting enables it; otherwise
        // nothing is scheduled.
        if (SettingsManager.getInstance().isDeferredWallpaperEnabled()) {
            Runnable deferredWallpaperRunnable = new DeferredWallpaperTask(this);
            uiHandler.postDelayed(deferredWallpaperRunnable, delay);
        }
    }

    @Override
    public void initIconCallbacks() {
        // Nothing is registered when there are no icon callbacks, including the install-shortcut
        // callback and the push handler.
        if (getIconCallbacks() != null) {
            LauncherIconCallback listener = new LauncherIconCallback(this);
            getIconCallbacks().setCallback(listener);
            InstallShortcutReceiver.installCallback = new InstallShortcutCallback();

            // 添加应用信息的扩展
            IconExtensionManager.getInstance().addExtension(new AppIconExtension());
            IconExtensionManager.getInstance().addExtension(new FolderIconExtension());

            PushManager.getInstance().setHandler(new DefaultPushHandler());
        }
    }

    final void initDrawerCategories() {
        // Runs once: the flag is set after defaults are applied. handleUpgrade also sets it for
        // upgrades from below 6710, so those skip this.
        if (!AppSettings.getInstance().isDrawerCategoryInitialized()) {
            LauncherState.initDefaults(this);

            LauncherState.applyDefaults(this);

            AppSettings.getInstance().setDrawerCategoryInitialized(true);
        }
    }

    @Override
    public void onLauncherReady() {
        SettingsManager.getInstance().setNewsSourceReset(false);

        SettingsManager.getInstance().applyInitMode(this, 2);

        // freshStart is false when the launch intent carried a non-empty "from" extra. In that
        // case neither the wizard nor the default wallpaper is applied.
        if (freshStart) {
            // The wizard result comes back through onActivityResult under request code 2009.
            startActivityForResult(new Intent(this, ReadMeWizardAvtivity.class), 2009);
            setDefaultWallpaper();
        }

        ThreadUtils.runInBackground(new ReadyBackgroundTask(this));
        LauncherReadyHelper.onReady(this);
        postUpgradeTask();
        // 每次首页启动时处理0屏默认数据
        NavigationUpgradeHelper.handleZeroCardDefaultData(this, false);
        AppSettings.getInstance().setFirstLaunch(false);
        AppSettings.getInstance().setUpgradePending(false);

        AppSettings.getInstance().setStartupCompleted(true);
    }

    @Override
    public void handleUpgrade() {
        // Dropping the search bar lets initWallpaperAndFinger attach a new one when it runs with
        // the search bar enabled.
        searchBar = null;
        // android 4.0以上
        if (SettingsManager.getInstance().isStatusBarTransparent() && Build.VERSION.SDK_INT >= 14) {
            SettingsManager.getInstance().setStatusBarTransparent(this, false);
        }
        // Each block below runs for any upgrade from below its threshold, so a user skipping
        // several versions gets every step in this order.
        int oldVersionCode = getPreviousVersion();

        // Inclusive bound: 6200 itself resets the news source, while the checks below use a strict
        // bound.
        if (oldVersionCode <= 6200) {
            SettingsManager.getInstance().setNewsSourceReset(true);
        }

        if (oldVersionCode < 6000) {
            if (ThemeSettings.getInstance(LauncherHolder.getApplicationContext()).isDefaultWallpaperNeeded()
                    && !LauncherHolder.isOnScene()) {
                setDefaultWallpaper();
            }
            postUpgradeTask();
            SettingsManager.getInstance().applyInitMode(this, 2);
        }

        if (oldVersionCode < 6160)
            SettingsManager.getInstance().setDrawerRefreshNeeded(true);

        // A default screen index of 6 or more is reset to 1, but only for upgrades from below
        // 6200.
        if (oldVersionCode < 6200 && SettingsManager.getInstance().getDefaultScreenIndex() >= 6)
            SettingsManager.getInstance().setDefaultScreenIndex(1);

        if (oldVersionCode < 6210) {
            // 用于将以前带有默认卡片的版本升级后可以重新加载默认卡片
            SettingsManager.getInstance().setDefaultCardsLoaded(false);
        }

        handleNavigationUpgrade(oldVersionCode);
        // Migration failures are only logged, so the background task and the later version blocks
        // still run.
        try {
            runDatabaseMigrations(oldVersionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ThreadUtils.runInBackground(new UpgradeBackgroundTask(this));

        if (oldVersionCode < 6620) {
            postThemeTask("default_wallpaper_6500");
            UpgradeReadMe.prepare(this);
        }

        if (oldVersionCode < 6710) {
            AppSettings.getInstance().setDrawerCategoryInitialized(true);
        }

        if (oldVersionCode < 6870) {
            AppSettings.getInstance().setServiceEntryEnabled(true);
        }

        if (oldVersionCode < 6890) {
            WeatherRecommendManager.getInstance(getApplicationContext()).setNeedRefresh(true);
            WeatherRecommendManager.getInstance(getApplicationContext()).refresh();
        }

        if (oldVersionCode < 6901) {
            AppSettings.getInstance().setStartupCompleted(false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once per instance: the first focus gain posts FocusGainedTask 2 s later, and later
        // focus changes do nothing.
        if (hasFocus && !focusHandled) {
            focusHandled = true;
            uiHandler.postDelayed(new FocusGainedTask(this), 2 * 1000);
        }
    }

    /**
     * 执行导航相关的升级处理
     *
     * @param previousVersionCode 旧版Launcher版本号
     */
    private void handleNavigationUpgrade(int previousVersionCode) {
        NavigationUpgradeHelper.handleZeroPluginUpgrade(this);
        NavigationUpgradeHelper.handleZeroCardDefaultData(this, true);
    }

    /**
     * 获取以前版本的apk版本号
     */
    private int getPreviousVersion() {
        // A negative stored code falls back to the version history. With [a, b, c] the result is
        // b, the entry before the newest. With fewer than two entries the current version code is
        // used, so the thresholds are compared against that.
        int result = AppSettings.getInstance().getPreviousVersionCode();

        if (result < 0) {
            ArrayList<Integer> previousVersionArrayList = AppSettings.getInstance().getVersionHistory();
            if (previousVersionArrayList.size() < 2) {
                result = AppSettings.getInstance().getCurrentVersionCode();
            } else {
                result = previousVersionArrayList.get(previousVersionArrayList.size() - 2);
            }
        }

        return result;
    }

    /**
     * 设置默认的墙纸
     */
    private void setDefaultWallpaper() {
        try {
            // Checked here too, so calls from handleUpgrade leave the wallpaper alone unless this
            // is a fresh start.
            if (freshStart) {
                WallpaperManager.getInstance(this).setResource(R.drawable.wallpaper);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void postUpgradeTask() {
        ThreadUtils.runInBackground(new UpgradeDataTask(this));
    }

    private void postThemeTask(final String name) {
        ThreadUtils.runInBackground(new ThemeUpgradeTask(this, name));
    }

    /**
     * 执行数据库相关的升级处理
     *
     * @param oldVersionCode
     *            老版本的号
     */
    private void runDatabaseMigrations(int oldVersionCode) {
        if (oldVersionCode < 5600) {
            VarietyWidgetManager.init();
            VarietyWidgetImageManager.init();
        }

        if (oldVersionCode < 5700) {
            // Builds the insert from row 17 of SwitchConfig.DETAILS using columns 0 and 2 to 6;
            // column 1 is not passed.
            String insertLauncherIcontextViewDockSQL = SwitchSqlBuilder.buildInsertSql(
                    ((Integer) SwitchConfig.DETAILS[17][0]).intValue(),
                    (String) (SwitchConfig.DETAILS[17][2]),
                    ((Integer) SwitchConfig.DETAILS[17][3]).intValue(),
                    (String) SwitchConfig.DETAILS[17][4],
                    (String) SwitchConfig.DETAILS[17][5],
                    ((Integer) SwitchConfig.DETAILS[17][6]).intValue());

            LauncherDatabaseHelper dbHelper = null;
            try {
                dbHelper = LauncherDatabaseHelper.getInstance(this);
                dbHelper.execSQL(insertLauncherIcontextViewDockSQL);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The helper is closed even when the insert throws, but only if getInstance
                // returned one.
                if (dbHelper != null)
                    dbHelper.close();
            }
        }

        // Exact match: only upgrades from exactly 5700 or 5720, and only when the checked package
        // is not installed, delete these favorites rows.
        if ((oldVersionCode == 5700 || oldVersionCode == 5720) && !AppUtil.isAppInstalled(LauncherHolder
                .getApplicationContext(), "com.sds.android.ttpod")) {
            getContentResolver().delete(LauncherUris.getFavoritesUri(),
                    "itemType=1012 and iconResource = 'appwidget_layout_91_voice_4x4'", null);
        }

        if (oldVersionCode < 5720) {
            ThemeModuleManager.getInstance().upgradeModules();
        }

        if (oldVersionCode < 5998) {
            ThemeModuleManager.getInstance().upgradeModuleFiles();
        }

        if (oldVersionCode < 5999) {
            ThemeModuleManager.getInstance().upgradeModuleConfig();
            ShortcutHelper.updateAppStoreShortcut(this);
            NotificationUpgradeHelper.upgrade(this);
        }

        if (oldVersionCode < 6100) {
            PackageInfo info = null;
            // A missing package throws NameNotFoundException, which leaves info null and triggers
            // the flashlight shortcut replacement below.
            try {
                info = getPackageManager()
                        .getPackageInfo("com.nd.android.widget.pandahome.flashlight", 0);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            if (info == null) {
                ShortcutHelper.replaceFlashlightShortcut(this);
            }
        }
    }

    /**
     * 检测本桌面是否为默认桌面
     */
    final void checkDefaultHome() {
        Intent host = new Intent(Intent.ACTION_MAIN, null);
        host.addCategory(Intent.CATEGORY_HOME);
        host.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            DefaultHomeResolver homeResolver = new DefaultHomeResolver(this, host);
            int defaultHomeIndex = homeResolver.getDefaultHomeIndex();
            int hlSystemIndex = homeResolver.getSystemHomeIndex();
            int hlSystemIndex2 = homeResolver.getSecondSystemHomeIndex();
            // The guide is shown only when a default home exists (non-negative index) that differs
            // from both system home indexes reported by the resolver.
            if (defaultHomeIndex >= 0 && defaultHomeIndex != hlSystemIndex
                    && defaultHomeIndex != hlSystemIndex2) {
                ContactIntentUtil.showSetDefaultHomeGuide(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first and set only when an edit view exists, so the search bar refresh below is
        // skipped while editing.
        editShownOnResume = false;
        fingerEffect.resume();
        ActivityHelper.setWindowTranslucent(this, true);
        if (editView != null) {
            editShownOnResume = true;
            editView.refreshLater();
        }
        clickEnabled = true;
        if (navigationContainer.isOnNavigation() && navigationView != null) {
            stopSearchBarIfShown();
            navigationView.onShow();
        }
        // 首次启动，先初始化view
        if (topMenuDrawString == null) {
            View.inflate(this, R.layout.launcher_menu_decline_found, launcherLayout);
            topMenuDrawString = (TopMenuDrawStringView) launcherLayout
                    .findViewById(R.id.launcher_meun_drawstring);
        } else {
            topMenuDrawString.show();
        }
        SearchWidgetHandleHelper.getInstance()
                .actionToUpdateHotKey(this, "search_hot_key_update_action");
        BatSDK.onResume(this);
        if (ContactIntentUtil.hasPendingGuide()) {
            ContactIntentUtil.showPendingGuide();
        }
        // A pending screen of -1 means none; any value of 0 or more is handled 500 ms after
        // resume.
        if (pendingScreen >= 0) {
            uiHandler.postDelayed(new PendingScreenTask(this), 500);
        }
        AdManager.getInstance().onLauncherResume(this);

        AppSettings.getInstance().setLauncherForeground(true);

        // Search bar visibility is re-evaluated only on the workspace and outside editing.
        if (!navigationContainer.isOnNavigation() && !editShownOnResume) {
            refreshSearchBarVisibility();
        }
        refreshOnUiThread();

        // 回到首页的时候检测是否需要申请权限
        if (permissionPending)
            Utils.showAskPermissionDialog(this, uiHandler);
    }

    public void refreshSearchBarVisibility() {
        if (LauncherHolder.getLauncher().getDrawer() != null
                && (LauncherHolder.getLauncher().getDrawer() == null
                        || LauncherHolder.getLauncher().getDrawer().isShowing())) {
            stopSearchBarIfShown();
        } else if (workspaceView.isOnEditMode()) {
            startSearchBar();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 启动前台角标进程
        BadgeProcessManager.getInstance().start(this, true);
        TopMenuToolsLoader.getInstance().load(this);
        TopMenuNoticeLoader.getInstance().load(this);
        TopMenuCardLoader.getInstance().load(this);
        LocSDKConfiguration config = LocationSDKManager.getInstance(
                this.getApplicationContext()).getConfig();
        if (config != null) {
            config.setChannel(HiAnalytics.getChannel(this));
        }

        EasyTracker.getInstance().activityStart(this);
        uiHandler.postDelayed(new StartDelayedTask(this), 20000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
        try {
            if (topMenu != null && topMenu.getVisibility() == View.VISIBLE)
                topMenu.hide();

            getMenu().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // If hiding the menus throws, the references are dropped; getMenu builds a new
            // controller on its next call.
            if (topMenu != null)
                topMenu = null;
            if (menuController != null)
                menuController = null;
        }

        FolderController mFolderController = getFolderController();
        if (mFolderController != null) {
            // An open folder is closed without animation after the workspace layout is restored.
            if (mFolderController.isOpen()) {
                getWorkspaceLayout().restoreFromFolder();
                mFolderController.close(false);
            }
        }

        LauncherBroadcastHelper.onLauncherStop(this);

        if (topMenuDrawString != null) {
            topMenuDrawString.hide();
        }

        AppSettings.getInstance().setLauncherForeground(false);
    }

    @Override
    protected void onPause() {
        // The BatSDK pause is reported before super.onPause, mirroring the resume call made after
        // super.onResume.
        BatSDK.onPause(this);

        super.onPause();
        fingerEffect.pause();
        dragController.cancelDrag();
        if (LauncherHolder.isOnScene() && editView != null) {
            editView.hide();
        }
        closePopupWindows();
        // The plugin controller is released and dropped on every pause.
        if (pluginController != null) {
            pluginController.release();
            pluginController = null;
        }
        hideWallpaperWidget();

        AppSettings.getInstance().setLauncherForeground(false);

        // Set on every pause and not cleared anywhere in this class, so each resume after a pause
        // asks again through the permission dialog helper.
        permissionPending = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHandler.handle(requestCode, resultCode, data, this);
    }

    /**
     * 处理手机的menu键
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Default menu handling is skipped while a folder, edit mode, popup, add-boot view or
        // navigation page (with the drawer closed) is in front.
        boolean needDefaultBehavior = !isFolderOpen()
                // 可编辑状态
                && !workspaceView.isOnEditMode()
                && !popupLayer.isShowing()
                && (!navigationContainer.isOnNavigation() || isDrawerShowing())
                // 添加应用是否展开
                && !isAddBootShown();

        if (needDefaultBehavior && !isDrawerShowing()) {
            getMenu().show();
            HiAnalytics.submitEvent(this, 61700901, "2");
        } else if (needDefaultBehavior && isDrawerShowing()) {
            ((DrawerMainView) drawerView).toggleMenu();
        }

        // Always returns false, so the system options menu never appears; the launcher's own menu
        // or the drawer menu is toggled instead.
        return false;
    }

    public void setBackKeyHandled(boolean isBackKeyHandled) {
        backKeyHandled = isBackKeyHandled;
    }

    public boolean isBackKeyHandled() {
        return backKeyHandled;
    }

    public void setSearchRequested(boolean sureBackToHome) {
        this.searchRequested = sureBackToHome;
    }

    public boolean isSearchRequested() {
        return searchRequested;
    }

    private boolean isKeyConsumed(KeyEvent evt) {
        boolean isConsumed = false;

        boolean consumeFlag = false;
        if (workspaceView.isOnEditMode() || popupLayer.isShowing()
                || (!evt.isCanceled() && isWidgetPanelShown())
                || (!evt.isCanceled() && navigationContainer.isOnNavigation())) {
            consumeFlag = true;
        }

        // 检测返回键退出文件夹
        if (folderController != null) {
            if (consumeFlag || folderController.isAnimating() || isFolderOpen()) {
                consumeFlag = true;
            }
        }

        // 检测返回键退回Scene的首页
        if (sceneController != null) {
            if (sceneController.isEditing() || sceneController.isSceneShowing() || consumeFlag) {
                consumeFlag = true;
            }
        }

        return isConsumed || consumeFlag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent evt) {
        boolean handled = super.onKeyDown(keyCode, evt);
        setSearchRequested(false);
        setBackKeyHandled(false);

        boolean needSkipDefaultOperation = false;

        if ((keyCode == KeyEvent.KEYCODE_BACK) && evt.getRepeatCount() == 0) {
            // Back is handled in this order, each step returning early: collapse the expanded top
            // menu string, close the V8 folder, close the edit view. Only after these does the
            // consumed-key logic below run.
            if (topMenuDrawString != null && topMenuDrawString.isExpanded()) {
                topMenuDrawString.collapse();
                return true;
            }
            if (folderV8View != null && isFolderV8Shown()) {
                // A second back press during the closing animation is still consumed but does not
                // start a second close.
                if (!folderV8View.isClosing())
                    folderV8View.close();

                return true;
            }
            if (editView != null && editView.getVisibility() == View.VISIBLE) {
                editView.hide();
                return true;
            }
            if (isKeyConsumed(evt)) {
                if (sceneController != null) {
                    // In a shown scene, back first leaves scene editing; a later press returns to
                    // the scene home.
                    if (sceneController.isSceneShowing()) {
                        // 场景模式下先退出编辑，否则回到场景首页
                        if (sceneController.isEditing()) {
                            sceneController.setEditing(false);
                        } else {
                            sceneController.backToSceneHome();
                        }
                        return true;
                    }
                }

                if (workspaceView.isOnEditMode()) {
                    // In edit mode, back hides the indicator panel first if it is visible, and
                    // only a later press leaves edit mode.
                    if (editView != null && editView.getWidgetTopLayout().getVisibility() == View.VISIBLE) {
                        if (editView != null) {
                            editView.handleTopAction();
                            needSkipDefaultOperation = true;
                        }
                    } else {
                        workspaceView.exitEditMode();
                        needSkipDefaultOperation = true;
                    }
                }
                if (!evt.isCanceled() && isWidgetPanelShown()) {
                    hideWidgetPanel();
                    needSkipDefaultOperation = true;
                }
                // Back from navigation returns to the workspace only when the drawer is not
                // showing.
                if (navigationView != null && !evt.isCanceled()
                        && navigationContainer.isOnNavigation()
                        && (drawerView == null || !drawerView.isShowing())) {
                    if (SettingsManager.getInstance().isBackToNavigationEnabled()) {
                        setSearchRequested(true);
                        startSearchBar();
                        getPageIndicator().showWorkspacePage();
                    }
                    navigationView.onBackKeyDown();
                    if (topMenuDrawString != null) {
                        topMenuDrawString.show();
                    }

                    needSkipDefaultOperation = true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            List<LauncherWidgetListener> searchListeners = getWidgetListeners();
            for (LauncherWidgetListener iListener : searchListeners) {
                if (iListener != null && iListener.onKeyDownProcess(keyCode, evt)) {
                    return true;
                }
            }
        }

        if (!workspaceView.isOnEditMode()) {
            if (navigationContainer.isOnNavigation()) {
                stopSearchBarIfShown();
            }
            List<LauncherWidgetListener> listeners = getWidgetListeners();
            for (LauncherWidgetListener method : listeners) {
                if (method != null) {
                    if (!needSkipDefaultOperation && !method.onKeyDownProcess(keyCode, evt)) {
                        needSkipDefaultOperation = false;
                    } else {
                        needSkipDefaultOperation = true;
                    }
                }
            }
        }

        // 按back键回到默认首屏
        if (keyCode == KeyEvent.KEYCODE_BACK && !needSkipDefaultOperation) {
            if (!navigationContainer.isOnNavigation()
                    && workspaceView.getDefaultScreen() == workspaceView.getCurrentScreen()
                    && SettingsManager.getInstance().isBackToNavigationEnabled()) {
                if (folderController == null || !folderController.isOpen()) {// 文件夹打开时，跳过
                    BackToNavigationTip.show();
                    if (SettingsManager.getInstance().isBackToNavigationEnabled()) {
                        setBackKeyHandled(true);
                        navigationContainer.snapToNavigation();
                    }
                }
            } else {
                workspaceView.requestFocus();
                workspaceView.snapToScreen(workspaceView.getDefaultScreen());
                dockbar.snapToPage(1);
            }
        }

        boolean handled1 = true;
        boolean isSamsung = "SM-G9098".equalsIgnoreCase(NetworkUtils.getMachineName());
        // Type-to-search starts only when super did not handle the key, ENTER was not pressed, the
        // device is not the matched model, and the key actually added text to the typed buffer.
        if (!handled && acceptTypeToSearch() && keyCode != KeyEvent.KEYCODE_ENTER && !isSamsung
                && TextKeyListener.getInstance().onKeyDown(workspaceView, getTypedKeys(), keyCode, evt)
                && getTypedKeys() != null && getTypedKeys().length() > 0) {
            handled1 = onSearchRequested();
        } else if ((keyCode != KeyEvent.KEYCODE_MENU || !evt.isLongPress() && !isWidgetPanelShown())
                && (keyCode != KeyEvent.KEYCODE_MENU || sceneController == null
                        || !sceneController.isSceneShowing())) {
            // On the one device model matched above, digit, star and pound keys open the dialer
            // with an empty tel: number instead of starting type-to-search.
            if (isSamsung && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_POUND) {
                Uri number = Uri.parse("tel:");
                IntentUtils.startActivitySafely(this, new Intent(Intent.ACTION_DIAL, number));
            } else {
                handled1 = handled;
            }
        }
        return handled1;
    }

    public void inflateDrawer() {
        // 先检查是否已经被实例化
        if (null == drawerView && drawerEnabled) {

            View.inflate(this, R.layout.drawer_main, launcherLayout);
            LogUtil.log("setupDrawer OK");

            drawerView = (DrawerHolder) launcherLayout
                    .findViewById(R.id.launcher_drawer);
            drawerView.setLauncher(this);
            ((DrawerMainView) drawerView).setWillNotDraw(false);
            ((DrawerMainView) drawerView).setFocusable(false);

            ((DrawerMainView) drawerView).setDragController((DragController) dragController);
            addWidgetListener((LauncherWidgetListener) drawerView);
        }
    }

    @Override
    public DeleteZone createDeleteZone() {
        View.inflate(this, R.layout.launcher_delete_zone, launcherLayout);
        return (DeleteZone) launcherLayout.findViewById(R.id.launcher_delete_zone);
    }

    @Override
    public void setupNavigationView() {
        if (navigationView == null) {
            try {
                navigationView = (DynamicNavigationView) getLayoutInflater().inflate(
                        R.layout.launcher_dynamic_navigation, null);
                View view = DynamicNavigationView.getViewFromPlugin(this);
                if (view != null) {
                    navigationView.addView(view);
                    navigationView.pluginView = view;
                    navigationView.setActivity(this);
                    getNavigationHolder().addView(navigationView);
                    navigationView.setIsLoaded();
                }

                // The indicator starts on the last navigation page, e.g. index 2 for 3 pages. Any
                // exception here is only logged.
                navigationPageCount = NavigationHelper.getNavigationOpenPageCount(this);
                getPageIndicator().setNavigationViewChildCount(navigationPageCount);
                getPageIndicator().setNavigationViewChildIndex(navigationPageCount - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View createMenuViewPager() {
        return View.inflate(this, R.layout.launcher_menu_viewpager, null);
    }

    public void setNavigationViewChildIndex(int childIndex) {
        getPageIndicator().setNavigationViewChildIndex(childIndex);
    }

    public void setNavigationViewChildCount(int childCount) {
        navigationPageCount = childCount;
        getPageIndicator().setNavigationViewChildCount(childCount);
    }

    public void setupFolderController() {
        if (folderController == null) {
            // 需要先构建drawer
            inflateDrawer();

            // The V8 folder view is used only when the drawer is disabled. In that mode openFolder
            // uses it instead of the controller.
            if (!drawerEnabled) {
                folderV8View = new FolderV8View(this);
                launcherLayout.addView(folderV8View, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }

            if (LauncherHolder.isOnScene()) {
                View.inflate(this, R.layout.launcher_folder_open_layout, launcherLayout);
                View.inflate(this, R.layout.launcher_folder_open_android_style_layout, launcherLayout);
            }
            View.inflate(this, R.layout.launcher_folder_open_fullscreen_style, launcherLayout);
            folderController = new FolderController(this);
            folderController.setDragController((DragController) dragController);
            ((DragController) dragController).addDropTarget(folderController);
            if (drawerView != null) {
                ((DrawerMainView) drawerView).setFolderOpenController(folderController);
                folderController.getAnimationHelper().bindDrawer((DrawerMainView) drawerView);
            }

            addWidgetListener(folderController);
        }
    }

    public void setupEditView() {
        if (editView == null) {
            View.inflate(this, R.layout.launcher_edit_view, launcherLayout);
            editView = (LauncherEditView) launcherLayout.findViewById(R.id.launcher_editor);
            editView.setLauncher(this);
        }
    }

    public LauncherShortcutMenu getShortcutMenu() {
        if (shortcutMenu == null) {
            DragLayer dragLayer = getDragLayer();
            View.inflate(this, R.layout.launcher_shortcut_menu, dragLayer);
            shortcutMenu = (LauncherShortcutMenu) dragLayer
                    .findViewById(R.id.launcher_shortcut_menu);
        }
        return shortcutMenu;
    }

    private boolean isShortcutMenuShown() {
        return shortcutMenu != null && shortcutMenu.isShown();
    }

    public void showEditMenu() {
        // Only one menu is shown at a time; the edit menu is inflated on first use.
        if (!isAnyMenuShown()) {
            if (editMenu == null) {
                View.inflate(this, R.layout.launcher_edit_menu, launcherLayout);
                editMenu = (LauncherEditMenu) launcherLayout.findViewById(R.id.launcher_edit_menu);
            }

            editMenu.show();
            HiAnalytics.submitEvent(this, 61700801, "1");
        }
    }

    public void setHomeMenuShown(boolean homeMenuShown) {
        this.homeMenuShown = homeMenuShown;
    }

    public boolean isHomeMenuShown() {
        return homeMenuShown;
    }

    public void showHomeMenu() {
        setHomeMenuShown(false);
        // The home menu opens only when both pagers rest on a page boundary. For example, with a
        // width of 1080, scrollX 2160 gives 2160 % 1080 = 0 and is allowed, while 2100 is not. On
        // API 24 and later, navigationContainer scrolled within 3 px of one screen width, e.g.
        // 1077 to 1083, is also accepted.
        if (!isAnyMenuShown() && !isEditing()
                && ((workspaceView == null || workspaceView.getScrollX() % DisplayUtils.getScreenSize()[0] == 0)
                        && (navigationContainer == null
                                || navigationContainer.getScrollX() % DisplayUtils.getScreenSize()[0] == 0)
                        || (android.os.Build.VERSION.SDK_INT >= 24 && Math
                            .abs(navigationContainer.getScrollX() - DisplayUtils.getScreenSize()[0]) <= 3))) {
            prepareHomeMenu();
            if (homeMenu == null) {
                View.inflate(this, R.layout.launcher_home_menu, launcherLayout);
                homeMenu = (LauncherHomeMenu) launcherLayout.findViewById(R.id.launcher_home_menu);
            }
            LauncherAnimationHelp.displayAnimation(this, true, false);
            homeMenu.show();
            setHomeMenuShown(true);
            stopSearchBarIfShown();
        }
    }

    public void showWallpaperWidget() {
        if (wallpaperWidgetDrawer == null) {
            View.inflate(this, R.layout.widget_wallpaper_drawer_layout, launcherLayout);
            wallpaperWidgetDrawer = (WallpaperWidgetDrawer) launcherLayout
                    .findViewById(R.id.wallpaper_widget_drawer);
            wallpaperWidgetDrawer.setOnHideCallback(new WallpaperDrawerHideCallback(this));
        }
        // 刷新显示数据
        wallpaperWidgetDrawer.refreshContent();
        // 显示
        wallpaperWidgetDrawer.show();
    }

    public void hideWallpaperWidget() {
        if (wallpaperWidgetDrawer != null) {
            wallpaperWidgetDrawer.hide();
        }
    }

    public void showTopMenu() {
        // The top menu opens only when no other menu, edit view or add-boot view is up. A drawer,
        // once made, must be outside edit mode and multi-select.
        if (!isAnyMenuShown() && !isEditing() && !isAddBootShown()
                && (!drawerEnabled || getDrawer() == null
                        || !((DrawerMainView) getDrawer()).isEditMode()
                        && !((DrawerMainView) getDrawer()).isMultiSelecting())) {
            if (topMenuDrawString != null) {
                topMenuDrawString.expand();
                HiAnalytics.submitEvent(this, 65000303, "1");
            }
            HiAnalytics.submitEvent(this, 61700301, "1");
        }
    }

    /** 关掉所有panel */
    void closeAllPanelsSafely() {
        // The waiting-for-result flag is cleared whether or not closing the panels throws.
        try {
            getWindow().closeAllPanels();
            setWaitingForResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            setWaitingForResult(false);
        }
    }

    public boolean isTopMenuShown() {
        return topMenu != null && topMenu.getVisibility() == View.VISIBLE;
    }

    private boolean isAnyMenuShown() {
        return (homeMenu != null && homeMenu.getVisibility() == View.VISIBLE)
                || (editMenu != null && editMenu.getVisibility() == View.VISIBLE)
                || (topMenu != null && topMenu.getVisibility() == View.VISIBLE)
                || isShortcutMenuShown();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent == null)
            return;

        super.onNewIntent(intent);
        ThemeIntentHandler.handleLaunchIntent(this, intent);
        refreshOnUiThread();
        String action = intent.getAction();
        if (Intent.ACTION_MAIN.equals(action)) {
            // The intent counts as a home press only when FLAG_ACTIVITY_BROUGHT_TO_FRONT is
            // absent, meaning the intent did not bring this activity forward from behind another
            // one. Every branch below that moves pages or closes the drawer depends on this flag.
            closeAllPanelsSafely();
            // 是否从HOME键进入的判断
            boolean homeKeyPressed = (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;

            boolean drawerShown = isDrawerShowing();// 抽屉是否打开的判断
            if (navigationView != null
                    && navigationContainer.isOnNavigation() && homeKeyPressed && !drawerShown) {
                if (getPageIndicator() != null) {
                    getPageIndicator().showWorkspacePage();// 从导航界面返回到工作区
                }

                navigationView.onBackKeyDown();
                if (topMenuDrawString != null) {
                    topMenuDrawString.show();
                }
            } else if (workspaceView != null && !workspaceView.isPageMoving()
                    && homeKeyPressed && !drawerShown && (folderController == null || !folderController.isOpen())
                    && !isAddBootShown() && !isAnyMenuShown()) {
                workspaceView.moveToDefaultScreen(homeKeyPressed && !drawerShown);
            }

            if (folderController != null && folderController.isOpen()
                    && folderController.getOpenType() == 2) {
                folderController.close(false);
            }

            // On API 18, home with the drawer in edit mode only leaves edit mode and keeps the
            // drawer open. Otherwise, when the edit view is visible or the drawer is closed, only
            // the add-boot view is closed.
            if (android.os.Build.VERSION.SDK_INT == 18 && drawerShown && drawerView != null
                    && ((DrawerMainView) drawerView).isEditMode()) {
                ((DrawerMainView) drawerView).setEditMode(0, false);
            } else if ((editView != null && editView.getVisibility() == View.VISIBLE) || !isDrawerShowing()) {
                if (isAddBootShown()) {
                    addBootView.close();
                }
            } else if (System.currentTimeMillis() - lastHomeTime > 100L) {
                closeDrawer(homeKeyPressed && drawerShown);
            }

            View peekView = getWindow().peekDecorView();
            if (peekView != null && peekView.getWindowToken() != null)
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(peekView.getWindowToken(), 0);
            if (topMenu != null && topMenu.getVisibility() == View.VISIBLE) {
                topMenu.setNeedBlankAnimation(true);
                topMenu.dismiss();
            }
            if (topMenuDrawString != null && topMenuDrawString.isExpanded()) {
                topMenuDrawString.collapse();
            }
            if ("show_topmenu".equals(intent.getStringExtra("not_action"))) {
                showTopMenu();
            }

            if ("show_smart_lock_guide".equals(intent.getStringExtra("action"))) {
                ContactIntentUtil.showSmartLockGuide(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first. A missing widget host surfaces as a NullPointerException,
        // which is only logged.
        super.onDestroy();
        NotificationManager nm = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted by this app is cancelled when the activity is destroyed.
        nm.cancelAll();
        try {
            getAppWidgetHost().stopListening();
        } catch (NullPointerException e) {
            Log.w(TAG, "problem while stopping AppWidgetHost during Launcher destruction", e);
        }

        TextKeyListener.getInstance().release();
        unregisterObservers();
        LauncherContextHolder.getInstance().detach();
        if (dockbarHelper != null)
            dockbarHelper.stop();

        AppWatchManager.getInstance().release(this);
        AdManager.getInstance().onLauncherDestroy(this);
        AdManager.getInstance().release();

        // 释放搜索条相关资源
        releaseSearchBar();
    }

    private void unregisterObservers() {
        getContentResolver().unregisterContentObserver(launcherObserver);
        getContentResolver().unregisterContentObserver(smsObserver);
        LauncherReceiverRegistry.getInstance().unregister();
        BroadcastReceiverManager.getInstance().unregisterAll();
        try {
            // Guarded because registration may have failed, and unregistering a receiver that is
            // not registered throws.
            if (closeDialogReceiver != null) {
                unregisterReceiver(closeDialogReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only non-negative request codes mark the launcher as waiting for a result. That flag is
        // what onLongClick and closeAllPanelsSafely check and clear.
        if (requestCode >= 0) {
            setWaitingForResult(true);
        }
        // A null intent starts nothing. A NullPointerException from the platform start is logged
        // rather than crashing the launcher.
        if (intent != null) {
            try {
                super.startActivityForResult(intent, requestCode);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery,
            Bundle appSearchData, boolean globalSearch) {

        closeDrawer(true);

        final String query;
        // A null query takes the typed text and clears the buffer, so the same keys do not start a
        // second search.
        if (initialQuery == null) {
            query = getTypedText();
            clearTypedText();
        } else {
            query = initialQuery;
        }
        final Bundle appDataBundle;
        // Without caller data, the search is tagged with a bundle whose "search" key is
        // "launcher-search".
        if (appSearchData == null) {
            appDataBundle = new Bundle();
            appDataBundle.putString("search", "launcher-search");
        } else {
            appDataBundle = appSearchData;
        }

        ((SearchManager) getSystemService(SEARCH_SERVICE)).startSearch(query, selectInitialQuery,
                getComponentName(), appDataBundle, globalSearch);
    }

    @Override
    public boolean onSearchRequested() {
        startSearch(null, false, null, true);
        return true;
    }

    private void registerObservers() {
        // A new SMS observer is created on each call, while launcherObserver is a single final
        // instance.
        smsObserver = new SmsContentObserver(this);

        final ContentResolver resolver = getContentResolver();
        resolver.registerContentObserver(LauncherProvider.getAppContentUri(), true, launcherObserver);
        resolver.registerContentObserver(Uri.parse("content://mms-sms/conversations/"), true, smsObserver);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // HOME key-down is swallowed here, so it never reaches super or onKeyDown; home
                // presses come in through onNewIntent instead.
                case KeyEvent.KEYCODE_HOME:
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    // Volume-down dumps state only when the debug.launcher2.dumpstate system
                    // property is non-zero; otherwise the key passes on.
                    if (SystemProperties.getInt("debug.launcher2.dumpstate", 0) != 0) {
                        dumpState();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // MENU is swallowed while any folder is open, so no menu opens over it.
                    if (isFolderOpen()) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }

        handled = super.dispatchKeyEvent(event);
        return handled;
    }

    private void disableClicksBriefly() {
        clickEnabled = false;
        uiHandler.postDelayed(new EnableClickTask(this), 800);
    }

    @Override
    public void onClick(View v) {
        if (!clickEnabled) {
            return;
        }

        // Debounce: a second click before the posted task runs, 800 ms later, is ignored. onResume
        // also sets clickEnabled back to true.
        disableClicksBriefly();

        BubbleManager.getInstance().handleClick(v);
        hideWallpaperWidget();

        clickedView = v;
        Object tag = v.getTag();
        if (tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;
            Intent openIntent = info.intent;
            int itemType = info.itemType;
            // Item types 2015 and 2026 are recorded as app clicks and opened as app widgets. Type
            // 2034 goes to RecommendManager. All other types are launched through an intent built
            // from the info.
            if (itemType != 2015 && itemType != 2026) {
                if (itemType == 2034) {
                    RecommendManager.getInstance().open(this, info);
                } else {
                    int[] pos = new int[2];
                    v.getLocationOnScreen(pos);
                    openIntent = IntentDataUtil.getInstance().buildLaunchIntent(info);
                    // The tapped icon's screen rectangle is attached as source bounds for the
                    // launched activity. Intents that point at a theme URI are left without
                    // bounds.
                    if (openIntent != null
                            && !ThemeIntentUtil.isThemeUri(openIntent.toUri(0))) {
                        openIntent.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1]
                                + v.getHeight()));
                    }

                    if (MyPhoneDataFactory.isWechatEntry(info)) {
                        HiAnalytics.submitEvent(this, 61700601, "1");
                    }
                    if (MyPhoneDataFactory.isSdCardEntry(info)) {
                        HiAnalytics.submitEvent(this, 61700502, "1");
                    }
                    if (MyPhoneDataFactory.isAppManagerEntry(info)) {
                        HiAnalytics.submitEvent(this, 63300511, "1");
                    }
                    if (WpUtils.isWPIcon(openIntent)) {
                        HiAnalytics.submitEvent(this, 61700601, "6");
                    }

                    if (MyPhoneDataFactory.isBrowserEntry(info) && openIntent != null) {
                        openIntent.putExtra("enter_mode", 2);
                    }
                    if (info != null && PushIconHelper.hasPush(info)) {
                        String prefixId = PushIconHelper.getPrefixId(info.identifier);
                        PushManager.getInstance().showPushBubble(prefixId, v);
                        PushManager.getInstance().clearPush(info.identifier);
                    }
                    ActivityStarter.startFromView(v, this, openIntent);
                }
            } else {
                AppCache.getInstance().record(new AppClickRecord(info));
                AppCache.getInstance().onAppEvent(this, info, 4);
                AppWidgetOpener.getInstance().open(v, info);
            }
            // These recorders run for every ShortcutInfo click, whichever branch above opened it.
            ItemClickRecorder.getInstance().onItemClicked(info, v);
            LaunchTracker.onItemLaunched(new WeakReference<>(this), info, v);
            AdShowConfig.logLauncherResumeInfo(this, openIntent, 7);
        }
        // 点击文件夹
        else if (tag instanceof FolderInfo) {
            if (v instanceof FolderIconTextView) {
                ((FolderIconTextView) v).setShowNewFlag(false);
            }
            openFolder((FolderInfo) tag, v);
        }
        else if (tag instanceof CustomItemInfo) {
            ShortcutFactory.handleClick(this, (ItemInfo) tag, v);
        }
    }

    public void openAppList() {
        if (!drawerEnabled) {
            Intent appsListIntent = new Intent();
            appsListIntent.setClass(this, AppslistActivity.class);
            startActivity(appsListIntent);
        } else {
            if (isDrawerShowing()) {
                closeDrawer(true);
                startSearchBar();
                refreshOnUiThread();
            } else {
                openDrawer(true);
                stopSearchBarIfShown();
            }
        }
    }

    public void handleFolderClick(View view) {
        if (view.getTag() instanceof FolderInfo) {
            openFolder((FolderInfo) view.getTag(), view);
        }
    }

    /**
     * 显示指定的文件夹
     * @param folderInfo 文件夹对象
     * @param view 相对的view
     */
    void openFolder(FolderInfo folderInfo, View view) {
        setupFolderController();

        // A folder already marked opened is left as it is. Otherwise all folders are closed first,
        // then this one opens in the style that matches the drawer mode.
        if (!folderInfo.opened) {
            closeFolder();
            if (drawerEnabled) {
                showFolderContent(folderInfo, view);
            } else {
                folderV8View.open(folderInfo);
            }
        }
    }

    private void showFolderContent(FolderInfo folderInfo, View view) {
        if (view != null && folderInfo instanceof FolderInfo) {
            stopSearchBarIfShown();
            // The full-screen controller opens the folder only when the registry has no entry for
            // it with type 1; otherwise the virtual folder helper opens it.
            if (FolderOpenRegistry.getInstance().find(folderInfo, 1) == null) {
                folderController.open(view, folderInfo);
                folderController.setOpenType(1);
            } else {
                VirtualFolderHelper.open(this, folderInfo, 2005, 1);
            }
        }
    }

    public void updateFolderTitle(long folderId, String title) {
        // Proceeds when either the title is non-empty or the id is not -1. Only the last clicked
        // view is updated, and only when its folder id matches.
        if (!TextUtils.isEmpty(title) || folderId != -1) {
            View clickView = clickedView;
            // 如果itemid一致，设置名称
            if (clickView != null && clickView instanceof FolderIconTextView) {
                FolderIconTextView folderIconTextView = (FolderIconTextView) clickView;
                final FolderInfo foderInfo = (FolderInfo) folderIconTextView
                        .getTag();
                if (foderInfo != null && foderInfo.id == folderId) {
                    foderInfo.title = title;
                    LauncherModel.updateItemInDatabase(this, foderInfo);
                    folderIconTextView.setText(title);
                    folderIconTextView.invalidate();
                }
            }
        }
    }

    @Override
    public void closeFolder() {
        if (getFolderController() != null)
            getFolderController().closeAll();
    }

    @Override
    public boolean onLongClick(View v) {
        // While the workspace is still loading, a long press only shows a toast and is consumed.
        if (!isWorkspaceLoaded()) {
            Toast.makeText(this, R.string.common_loading, Toast.LENGTH_SHORT)
                    .show();
            return true;
        }

        hideWallpaperWidget();

        clickedView = v;
        // Returning false here leaves the long press unconsumed while an activity result is
        // pending; the flag is set by startActivityForResult.
        if (isWaitingForResult()) {
            return false;
        }

        View itemUnderLongClick = v;
        // A child view's long press is resolved through its parent, whose tag must hold the
        // CellInfo; a null tag consumes the press without action.
        if (!(itemUnderLongClick instanceof CellLayout)) {
            itemUnderLongClick = (View) itemUnderLongClick.getParent();
        }

        CellInfo info = (CellInfo) itemUnderLongClick.getTag();
        if (null == info) {
            return true;
        }

        if (!workspaceView.isLongPressAllowed()) {
            return true;
        } else {
            // 点击空白位置
            if (info.cell == null) {
                if (!workspaceView.isOnEditMode()) {
                    if (!isEditing() && !LauncherHolder.isOnScene()) {
                        showHomeMenu();
                        HiAnalytics.submitEvent(this.getApplicationContext(), 61700901, "3");
                    }
                } else {
                    workspaceView.onEditLongClick();
                }
                // 点击图标
            } else {
                // Icons in a non-editable state consume the long press without starting a drag.
                if (!LauncherHolder.allowEdit(getBaseContext())) {
                    return true;
                }
                BubbleManager.getInstance().handleClick(info.cell);
                if (!isEditing()) {
                    workspaceView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
                    workspaceView.startDrag(info);
                }
            }
            if (isEditing()) {
                workspaceView.onEditLongClick();
            }
        }

        return true;
    }

    /**
     * 返回是否为编辑状态
     */
    public boolean isEditing() {
        return (editView != null && editView.getVisibility() == View.VISIBLE);
    }

    public Workspace getWorkspace() {
        return (Workspace) workspaceView;
    }

    @Override
    public void updateNavigationIndex() {
        super.updateNavigationIndex();
        if (navigationView != null && !navigationContainer.isOnNavigation()) {
            Workspace workspace = getWorkspace();
            // On the last workspace screen of more than one, the navigation index becomes 0;
            // otherwise it becomes the last navigation page. For example, 5 screens with current
            // screen 4 gives 0, and navigationPageCount 3 gives 2.
            if (workspace.getChildCount() > 1 && workspace.getCurrentScreen() == workspace.getChildCount() - 1) {
                getPageIndicator().setNavigationViewChildIndex(0);
                navigationView.setCurrentPage(0);
            } else {
                getPageIndicator().setNavigationViewChildIndex(navigationPageCount - 1);
                navigationView.setCurrentPage(navigationPageCount - 1);
            }
        }
    }

    // 抽屉打开或关闭完成时的回调
    @Override
    public void onPageScroll(float progress) {
        // Exact float comparisons: only progress 1.0 and 0.0 fire the opened and closed callbacks,
        // and intermediate values do nothing.
        if (progress == 1.0F) {
            onDrawerOpened();
        }

        if (progress == 0.0F) {
            onDrawerClosed();
            animateWorkspaceFadeIn();
        }
    }

    // 打开抽屉窗口
    public void openDrawer(boolean animate) {
        // Clears any fade-in left from a previous close so it does not keep running under the
        // opening drawer.
        clearAnimations();

        inflateDrawer();
        if (!drawerView.isShowing()) {
            showDrawerStatus();
            onSearchEvent("OPEN_DRAWER");
            drawerView.setProgress(1.0F, animate);
            onDrawerOpened();
            ((View) drawerView).setFocusable(true);
            ((View) drawerView).requestFocus();
            if (getTipView() != null) {
                getTipView().setVisibility(View.GONE);
            }
            ((MagicDockbar) dockbar).setIndicatorVisible(false);
        }
    }

    // 关闭抽屉窗口
    public void closeDrawer(boolean animate) {
        if (isDrawerShowing()) {
            clearDrawerStatus();
            // Edit mode and multi-select are both ended before the close animation starts, so the
            // drawer reopens in its normal state.
            if (((DrawerMainView) drawerView).isEditMode()) {
                ((DrawerMainView) drawerView).setEditMode(0, false);
            }

            if (((DrawerMainView) drawerView).isMultiSelecting()) {
                ((DrawerMainView) drawerView).cancelMultiSelect();
                ((DrawerMainView) drawerView).refreshAfterMultiSelect();
            }
            drawerView.setProgress(0.0F, animate);

            ((View) drawerView).setFocusable(false);

            // Focus and a refresh go to the current workspace screen only if that child exists.
            if (workspaceView != null && workspaceView.getChildAt(workspaceView.getCurrentScreen()) != null) {
                workspaceView.getChildAt(workspaceView.getCurrentScreen()).requestFocus();
                workspaceView.refreshCurrentScreen();
            }

            onSearchEvent("CLOSE_DRAWER");

            ((DrawerMainView) drawerView).afterClose();
            LaunchTracker.onLauncherReturn(new WeakReference<>(this));

            if (!navigationContainer.isOnNavigation()) {
                startSearchBar();
            }
            refreshOnUiThread();
        }
    }

    public void addCustomItem(CustomItemInfo item) {
        if (workspaceView != null) {
            uiHandler.post(new AddCustomItemTask(this, item));
        }
    }

    void addCustomItemToWorkspace(CustomItemInfo item) {
        View shortcut = ShortcutFactory.createView(this, item);
        workspaceView.addInScreen(shortcut, item.screen, item.cellX, item.cellY, item.spanX, item.spanY, false, false);
    }

    public void dumpState() {
        Log.d(TAG, "BEGIN launcher2 dump state for launcher " + this);
        Log.d(TAG, "mSavedState=" + getSavedState());
        Log.d(TAG, "mRestoring=" + isRestoring());
        Log.d(TAG, "mWaitingForResult=" + isWaitingForResult());
        AppClickRecord.dump();
        Log.d(TAG, "END launcher2 dump state");
    }

    public void resetWorkspaceLongPress(int mIndex) {
        if (navigationContainer.isOnNavigation()) {
            navigationContainer.snapToWorkspace();
        }
        // Long press is turned off before the drawer closes. resetAfterDrag is what turns it back
        // on.
        workspaceView.setAllowLongPress(false);
        closeDrawer(true);
    }

    public void goToScreen(int mScreen) {
        if (navigationContainer.isOnNavigation()) {
            navigationContainer.snapToWorkspace();
        }
        workspaceView.setAllowLongPress(false);
        ((Workspace) workspaceView).snapToScreenImmediately(mScreen);
        closeDrawer(true);
    }

    public void resetAfterDrag() {
        ((Workspace) workspaceView).resetScreens(true, true);
        workspaceView.setAllowLongPress(true);

        // 拖拽到抽屉处后，保证仍然打开抽屉内容
        openDrawer(true);
    }

    public FolderIconTextView addFolderIcon(CellLayout screen, long id, int position, int x,
                                  int y, String folderTitle) {
        return addFolderIcon(screen, id, position, new int[]{x, y}, folderTitle);
    }

    public FolderIconTextView addFolderIcon(CellLayout screen, long id, int position, int[] xy,
            String folderTitle) {
        FolderInfo info = new FolderInfo();
        // An empty or null title falls back to the default folder name string.
        final CharSequence title = StringUtils.isEmpty(folderTitle) ? getText(R.string.folder_name)
                : folderTitle;
        info.title = title;
        info.container = id;
        info.screen = position;
        info.cellX = xy[0];
        info.cellY = xy[1];
        // Folder icons always take the span of one configured 1x1 cell.
        int[] xy2 = CellLayoutConfig.getSpan(1, 1, null);
        info.spanX = xy2[0];
        info.spanY = xy2[1];

        // The database row is written before the icon is created and placed on the screen.
        LauncherModel.addItemToDatabase(this, info, false);

        FolderIconTextView folder = (FolderIconTextView) createFolderIcon(screen, info);
        workspaceView.addInScreen(folder, position, info.cellX, info.cellY, info.spanX, info.spanY,
                isWaitingForResult(), false);
        return folder;
    }

    public View addWidgetItem(LauncherWidgetInfo widgetInfo, View widget, int position) {
        // The span is converted through CellLayoutConfig before placement, replacing the widget's
        // stored spanX and spanY.
        int[] sizeRatio = CellLayoutConfig.getSpan(widgetInfo.spanX, widgetInfo.spanY, widgetInfo);

        widgetInfo.spanX = sizeRatio[0];
        widgetInfo.spanY = sizeRatio[1];

        try {
            // Widgets added here always go into container -100. The view is placed before the
            // database row is written, so a failure in addInScreen writes nothing.
            widgetInfo.container = -100L;
            widgetInfo.screen = position;
            workspaceView.addInScreen(widget, position, widgetInfo.cellX, widgetInfo.cellY,
                    widgetInfo.spanX, widgetInfo.spanY, false, false);
            LauncherModel.addItemToDatabase(this, widgetInfo, false);

            registerItemView(widgetInfo, widget);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, String.format(getString(R.string.widget_error_add_failed),
                    getString(R.string.application_name)), Toast.LENGTH_SHORT).show();
            RestartClickListener okListener = new RestartClickListener(this);
            DismissClickListener cancelListener = new DismissClickListener(this);
            DialogFactory.createDialog(this,
                            -1,
                            getString(R.string.common_tip),
                            String.format(getString(R.string.widget_error_add_failed),
                                    getString(R.string.application_name)),
                            getString(R.string.common_button_restart_now),
                            getString(R.string.common_button_i_know), okListener, cancelListener).show();
            // On failure the caller gets null, and the dialog offers a restart.
            widget = null;
        }
        return widget;
    }

    /**
     * 获取抽屉对象
     */
    public DrawerHolder getDrawer() {
        return drawerView;
    }

    public DynamicNavigationView getNavigationViewLazy() {
        setupNavigationView();
        return navigationView;
    }

    public DynamicNavigationView getNavigationView() {
        return navigationView;
    }

    /**
     * Always builds the folder controller, its views and the drawer on first call. Even read-only
     * callers such as onStop and closeFolder trigger this.
     */
    public FolderController getFolderController() {
        setupFolderController();
        return folderController;
    }

    private void registerSettingsListeners() {
        SettingsManager.getInstance().registerListener("settings_screen_countxy", this);
        SettingsManager.getInstance().registerListener("screen_count_x", this);
        SettingsManager.getInstance().registerListener("screen_count_y", this);
        SettingsManager.getInstance().registerListener("settings_drawer_countxy", this);
        SettingsManager.getInstance().registerListener("settings_personal_folder_style", this);
        SettingsManager.getInstance().registerListener("settings_drawer_tab", this);
        SettingsManager.getInstance().registerListener("settings_drawer_rolling_cycle", this);
        SettingsManager.getInstance().registerListener("settings_drawer_tabs_lock", this);
        SettingsManager.getInstance().registerListener("settings_screen_navigation_view", this);
        SettingsManager.getInstance().registerListener("settings_personal_status_bar_switch", this);
        SettingsManager.getInstance().registerListener("settings_drawer_bg_transparent", this);
        SettingsManager.getInstance().registerListener("settings_dockbar_text_show", this);
        SettingsManager.getInstance().registerListener("settings_dockbar_text_show_follow_theme", this);
    }

    /**
     * 当设置项的值有变化时调用
     */
    @Override
    public void onSettingChanged(SharedPreferences prefs, String key) {
        // Grid size changes only mark the workspace for reload; they are not applied here.
        if ("settings_screen_countxy".equals(key)
                || "screen_count_x".equals(key)
                || "screen_count_y".equals(key)) {
            setWorkspaceReloadNeeded(true);
        } else if ("settings_drawer_countxy".equals(key)) {
            if (null != drawerView) {
                ((DrawerMainView) drawerView)
                        .setDrawerRowCols(((DrawerMainView) drawerView).getRowCols());
                ((DrawerMainView) drawerView).refreshLayout();
            }
        } else if ("settings_personal_folder_style".equals(key)) {
            // Built first because the controller may not exist yet when the style changes.
            setupFolderController();
            folderController.applyStyle();
        } else if ("settings_drawer_tab".equals(key)) {
            // 无需处理
        } else if ("settings_drawer_rolling_cycle".equals(key)) {
            if (null != drawerView) {
                boolean isEndless = SettingsManager.getInstance().isDrawerEndlessScrolling();
                ((DrawerMainView) drawerView).getPager()
                        .setEndlessScrolling(isEndless);
            }
        } else if ("settings_drawer_tabs_lock".equals(key)) {
            if (null != drawerView) {
                boolean isLock = SettingsManager.getInstance().isDrawerTabsLocked();
                ((DrawerMainView) drawerView).setTabsLocked(isLock);
            }
        } else if ("settings_screen_navigation_view".equals(key)) {
            navigationContainer.reloadNavigation();
            indicatorController.refresh();
        } else if ("settings_personal_status_bar_switch".equals(key)) {
            com.nd.hilauncherdev.shortcut.ShortcutHelper.applyStatusBarState(this, SettingsManager.getInstance());
        } else if ("settings_drawer_bg_transparent".equals(key)) {
            if (null != drawerView) {
                DrawerMainView tempDrawer = (DrawerMainView) drawerView;
                if (!SettingsManager.getInstance().isDrawerBgTransparent()) {
                    tempDrawer.setBackgroundDrawable(ThemeManager.getInstance().getThemeDrawable("drawer"));
                } else {
                    tempDrawer.setBackgroundDrawable(null);
                }
            }
        } else if ("settings_dockbar_text_show".equals(key)
                || "settings_dockbar_text_show_follow_theme".equals(key)) {
            // Only flagged here; the dockbar text change is applied elsewhere.
            dockbarTextChanged = true;
        }
    }

    /**
     * Created lazily on first use and kept until onStop drops it after a failure.
     */
    public LauncherMenuController getMenu() {
        if (menuController != null) {
            return menuController;
        } else {
            menuController = new LauncherMenuController(this);
            return menuController;
        }
    }

    public void onSearchEvent(String event) {
    }

    /**
     * 得到场景控制器，负责处理场景相关的响应
     *
     * @return 场景控制器
     */
    public SceneController getSceneController() {
        if (sceneController == null) {
            sceneController = new SceneController(this);
        }
        return sceneController;
    }

    @Override
    protected void onLayoutChanged() {
        // Outside scene mode the base layout is used; a scene without layout data is left
        // unchanged.
        if (!LauncherHolder.isOnScene()) {
            super.onLayoutChanged();
        } else {
            // 如果是场景模式
            SceneInfo sceneInfo = HomeSceneUtil.getInstance(this).getCurrentScene();
            if (sceneInfo != null && sceneInfo.layoutConfig != null) {
                if (sceneInfo.layoutConfig.isDockbarHidden()) {
                    applyFullSceneLayout();
                } else {
                    ViewGroup.LayoutParams lp = dockbar.getLayoutParams();
                    // The bottom container grows by the same amount as the dockbar. For example,
                    // an old height of 200 and a scene height of 240 give change = 40.
                    int change = sceneInfo.dockbarHeight - lp.height;
                    lp.height = sceneInfo.dockbarHeight;
                    lp.width = sceneInfo.dockbarWidth;
                    dockbar.requestLayout();

                    bottomContainer.getLayoutParams().height += change;
                    bottomContainer.requestLayout();
                }
            }
        }
    }

    @Override
    public void onScreenStateChanged() {
        // super.onScreenStateChanged runs only on the workspace page, not on the navigation page
        // or while the workspace is hidden.
        if (!canShowWorkspace()) {
            stopSearchBarIfShown();
        } else if (!navigationContainer.isOnNavigation()) {
            startSearchBar();
            super.onScreenStateChanged();
        }
    }

    private boolean canShowWorkspace() {
        // The workspace is hidden only in a scene whose layout hides the dockbar; every other case
        // allows it.
        if (LauncherHolder.isOnScene()) {
            SceneInfo sceneInfo = HomeSceneUtil.getInstance(this).getCurrentScene();
            if (sceneInfo != null && sceneInfo.layoutConfig != null && sceneInfo.layoutConfig.isDockbarHidden()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void updateDockbarLayout() {
        if (null == dockbar || null == bottomContainer || workspaceView == null) {
            return;
        }
        // Scene mode keeps its own dockbar size, so this layout update is skipped there.
        if (LauncherHolder.isOnScene()) {
            return;
        }
        boolean isNeedShowText = LauncherHolder.isShowDockbarText();
        ViewGroup.LayoutParams dockParams = dockbar.getLayoutParams();
        // 判断状态是否有改变才改变高度
        if (isNeedShowText != dockbar.isShowAppTitle()) {
            dockbar.setShowAppTitle(isNeedShowText);
            int offset = isNeedShowText ? DockbarConfig.getTitleHeight(this)
                    : -DockbarConfig.getTitleHeight(this);
            dockParams.height += offset;
            dockbar.setCellHeight(DockbarConfig.getDockbarHeight() + offset);
            dockbar.requestLayout();

            dockParams = bottomContainer.getLayoutParams();
            dockParams.height += offset;
            bottomContainer.requestLayout();

            workspaceView.setContentHeight(CellLayoutConfig.getWorkspaceHeight() + offset);
            workspaceView.requestLayout();
            if (isInPreviewMode()) {
                ((Workspace) workspaceView).adjustForDockbarChange(offset);
            }
        }
    }

    /**
     * 需要时打开隐私空间的锁屏界面
     */
    private void startPrivateZoneLock() {
        // The lock screen opens only when both private-zone flags are true; either one missing
        // counts as false.
        if (getSharedPreferences("private_zone_config", Context.MODE_PRIVATE).getBoolean(
                "key_is_lock_screen_show", false)
                && getSharedPreferences("private_zone_config", Context.MODE_PRIVATE).getBoolean(
                        "settings_enable_pwd_validate", false)) {
            Intent i = new Intent();
            i.setClassName(this, "com.nd.hilauncherdev.privatezone.LockScreenActivity");
            IntentUtils.startActivitySafely(this, i);
        }
    }

    private void animateWorkspaceFadeIn() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0.2f, 1f);
        DecelerateInterpolator di = new DecelerateInterpolator();
        alphaAnim.setInterpolator(di);
        alphaAnim.setDuration(500);
        navigationContainer.startAnimation(alphaAnim);

        // The bottom container fades in with the same 0.2-to-1, 500 ms animation, except in
        // preview mode or in a scene whose dockbar is hidden.
        boolean isChange = true;

        if (LauncherHolder.isOnScene()) {
            // 如果是场景模式
            SceneInfo sceneInfo = HomeSceneUtil.getInstance(this).getCurrentScene();
            if (sceneInfo != null && sceneInfo.layoutConfig != null && sceneInfo.layoutConfig.isDockbarHidden()) {
                isChange = false;
            }
        }

        if (null != bottomContainer && !isInPreviewMode() && isChange) {
            bottomContainer.startAnimation(alphaAnim);
        }
    }

    private void clearAnimations() {
        if (null != navigationContainer.getAnimation()) {
            navigationContainer.clearAnimation();
        }

        if (null != bottomContainer && null != bottomContainer.getAnimation()) {
            bottomContainer.clearAnimation();
        }
    }

    public View getClickView() {
        return clickedView;
    }

    public void setClickView(View view) {
        clickedView = view;
    }

    @Override
    public boolean isDrawerShowing() {
        return drawerView != null && drawerView.isShowing();
    }

    @Override
    public void focusSearchInput(ViewGroup layout) {
        // zh表示语言为中文
        if (!LauncherPaths.isZh()) {

            // 第一级子布局为搜索框，其中编辑框的id为txtSearchInput
            if (layout.getChildCount() > 0) {
                View container = layout.getChildAt(0);
                View v = container.findViewById(R.id.txtSearchInput);
                if (v != null && v instanceof EditText) {
                    v.requestFocus();
                    // 显示输入法
                    IntentUtils.showSoftInput(v);
                }
            }
        }
    }

    @Override
    public void onEnterSearchScreen() {
        onSearchEvent("IN_SEARCH_SCREEN");
        if (navigationView != null) {
            navigationView.onSnapToNavigation();
            BussinessAnalytics.submitPageStartEvent(this, 44010001);
            BussinessAnalytics.submitPageStartEvent(this, 96010108);

            HiAnalytics.submitEvent(this, 61700101, "1");
        }

        if (topMenuDrawString != null) {
            topMenuDrawString.hide();
        }
        stopSearchBarIfShown();
        SearchWidgetHandleHelper.getInstance().updateHotKey(this, true);
    }

    @Override
    public void onExitSearchScreen() {
        onSearchEvent("OUT_SEARCH_SCREEN");
        if (navigationView != null) {
            navigationView.onSnapToWorkspace();
            BussinessAnalytics.submitPageEndEvent(this, 96010108);
        }
        postRefreshTask();
        BussinessAnalytics.submitPageEndEvent(this, 44010001);
        if (AppSettings.getInstance().isSearchBarEnabled()) {
            pauseSearchBar();
            refreshOnUiThread();
        } else {
            ShortcutFactory.clearCache();
        }
        // Set before the search bar restarts. The search bar is not started while the home menu is
        // shown.
        setSearchRequested(true);
        if (!isHomeMenuShown()) {
            startSearchBar();
        }
    }

    private void releaseSearchBar() {
        if (searchBar != null) {
            searchBar.release();
        }
    }

    public void postRefreshTask() {
        ThreadUtils.runInBackground(new RefreshTask(this));
    }

    public void refreshOnUiThread() {
        runOnUiThread(new UiRefreshTask(this));
    }

    @Override
    public void dismissMenus() {
        getMenu().dismiss();
    }

    @Override
    public boolean isFolderOpen() {
        return folderV8View != null && isFolderV8Shown()
                || (folderController != null && folderController.isOpen());
    }

    @Override
    public BaseDeleteZoneTextView getDeleteZoneTextView() {
        return (BaseDeleteZoneTextView) findViewById(R.id.im_delete);
    }

    @Override
    public BaseDeleteZoneTextView getUninstallZoneTextView() {
        return (BaseDeleteZoneTextView) findViewById(R.id.im_uninstallIm);
    }

    @Override
    public TouchController createTouchController() {
        return new DragController(this);
    }

    @Override
    public void onDropOnDeleteZone(String packageName) {
        WidgetViewFactory.handleDrop(appDataSource, packageName, this, uiHandler);
    }

    @Override
    public void onDropOnWorkspace(String packageName) {
        WidgetViewFactory.handleDrop(appDataSource, packageName, workspaceView, this);
    }

    @Override
    public void setDrawerApps(List apps) {
        // Drawer data calls are ignored when the drawer is disabled; otherwise the drawer is
        // inflated on demand before the data is set.
        if (drawerEnabled) {
            inflateDrawer();
            drawerView.setApps(apps);
            // 更新图标显示
            ((MagicDockbar) dockbar).refreshIcons();
        }
    }

    @Override
    public void setDrawerAppsForCategory(List apps, String category) {
        // The selected category is saved even when the drawer is disabled.
        LauncherState.saveSelectedCategory(this, category);
        if (drawerEnabled) {
            inflateDrawer();
            // 设置默认选择项
            drawerView.selectCategory(category);
            drawerView.setCategoryApps(apps);
            // 更新图标显示
            ((MagicDockbar) dockbar).refreshIcons();
        }
    }

    @Override
    public void appendDrawerApps(List apps, String category) {
        if (drawerEnabled) {
            inflateDrawer();
            // 添加应用
            drawerView.appendApps(apps);
        }
    }

    @Override
    public void onDrawerCategorySelected(String categoryName) {
        if (drawerEnabled) {
            inflateDrawer();
            drawerView.selectCategory(categoryName);
            if (!DrawerDataManager.getInstance().isAllAppsCategory()) {
                ((MagicDockbar) dockbar).setIndicatorVisible(true);
            }
        }
    }

    @Override
    public View createItemView(ItemInfo type) {
        return ShortcutFactory.createView(this, (LauncherWidgetInfo) type);
    }

    @Override
    public boolean onFolderOpened(FolderInfo folderInfo) {
        return super.onFolderOpened(folderInfo);
    }

    public void postDelayedAction(final String delayedAction) {
        uiHandler.postDelayed(new DelayedActionTask(this, delayedAction), 200);
    }

    public void setupAddBootView() {
        if (addBootView == null) {
            View.inflate(this, R.layout.launcher_addboot_view, launcherLayout);
            addBootView = (LauncherAddMainView) launcherLayout.findViewById(R.id.launcher_addboot);
            addBootView.setWillNotDraw(false);
            addBootView.setFocusable(false);
            addBootView.setLauncher(this);

            addWidgetListener((LauncherWidgetListener) addBootView);
        }
    }

    public void hideAddBootView(boolean animate) {
        // Does nothing unless the view is showing. The drag controller is detached before the view
        // is removed from the layout.
        if (addBootView != null && addBootView.isShowing()) {
            addBootView.detachDragController(dragController);
            addBootView.clear();
            addBootView.setIsAnimation(false);
            launcherLayout.removeView(addBootView);
            if (animate) {
                onDrawerClosed();
                if (workspaceView != null && workspaceView.getChildAt(workspaceView.getCurrentScreen()) != null) {
                    workspaceView.getChildAt(workspaceView.getCurrentScreen()).requestFocus();
                    workspaceView.refreshCurrentScreen();
                }
            }

            uiHandler.post(new AddBootHiddenTask(this));

            if (LauncherHolder.getLauncher() != null && LauncherHolder.getLauncher().topMenuDrawString != null) {
                LauncherHolder.getLauncher().topMenuDrawString.show();
            }
            if (animate && !navigationContainer.isOnNavigation()) {
                startSearchBar();
            }

            restoreSearchBarPadding();
        }
    }

    private void restoreSearchBarPadding() {
        // The padding is restored only once after needsRefresh is set, because the flag is cleared
        // here.
        if (AppSettings.getInstance().isSearchBarEnabled() && needsRefresh) {
            needsRefresh = false;
            workspaceView.setSearchBarPadding(
                    getResources().getDimensionPixelSize(R.dimen.launcher_search_bar_Padding));
        }
    }

    public void showAddBootWith(String typeName) {
        showAddBootView(typeName, 1);
    }

    public void showAddBootView(String typeName, int type) {
        if (addBootView == null || !addBootView.isShowing()) {
            clearAnimations();
            setupAddBootView();
            // setIsAnimation(true) below runs even when the view was already showing; only the
            // setup steps are skipped.
            if (!addBootView.isShowing()) {
                addBootView.setVisibility(View.VISIBLE);
                addBootView.showType(typeName);
                addBootView.setFromType(type);
                onDrawerOpened();
                addBootView.setFocusable(true);
                addBootView.requestFocus();
                addBootView.attachDragController(dragController);
                if (getTipView() != null) {
                    getTipView().setVisibility(View.GONE);
                }
                ((MagicDockbar) dockbar).setIndicatorVisible(false);
            }
        }
        addBootView.setIsAnimation(true);
        if (LauncherHolder.getLauncher() != null && LauncherHolder.getLauncher().topMenuDrawString != null) {
            LauncherHolder.getLauncher().topMenuDrawString.hide();
        }
    }

    public LauncherAddMainView getAddBootView() {
        return addBootView;
    }

    public boolean isAddBootShown() {
        return addBootView != null && addBootView.isShowing();
    }

    public void restartLauncher() {
        // 杀进程并重启
        Intent intent = getIntent();
        // The launch intent is started before the process is killed, so the launcher comes back as
        // a new process. A null intent does nothing.
        if (intent != null) {
            startActivity(intent);
            finish();
            NotificationManager nm = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Same as restartLauncher but without finish(); the process kill ends the activity anyway.
     */
    public void restartLauncherNoFinish() {
        // 杀进程并重启
        Intent intent = getIntent();
        if (intent != null) {
            startActivity(intent);
            NotificationManager nm = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Uses reflection on the private mActivities map of ActivityThread to finish every other
     * Launcher instance in this process; the current instance is never finished. The whole pass is
     * skipped when the last recorded check was under 10 seconds ago, e.g. 4000 ms ago. Any
     * reflection failure is only logged.
     */
    public void killDuplicateActivities(int mode) {
        final long TEN_SECONDS = 10 * 1000;

        // 距上一次检测的时间不小于10秒时，才可以再次关闭
        long aSeconds = System.currentTimeMillis() - AppSettings.getInstance().getLastDuplicateCheckTime();
        if (aSeconds >= TEN_SECONDS) {
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");

                if (clazz != null) {
                    Field field = clazz.getDeclaredField("mActivities");
                    if (field != null) {
                        field.setAccessible(true);

                        ActivityThread acthread = ActivityThread.currentActivityThread();
                        Map<IBinder, Object> binderMap = (Map<IBinder, Object>) field.get(acthread);
                        final Iterator<Map.Entry<IBinder, Object>> iterator = binderMap.entrySet()
                                .iterator();
                        int launcherCount = 0;
                        while (iterator.hasNext()) {
                            final Map.Entry<IBinder, Object> entry = iterator.next();
                            // The map keys are activity tokens, and getActivity resolves each
                            // token to its instance. Entries are matched by class name, so only
                            // Launcher activities are counted or finished.
                            Activity activity = acthread.getActivity(entry.getKey());
                            if (activity.getClass().getName().equals(Launcher.class.getName())) {
                                launcherCount++;
                                if (activity != this) {
                                    activity.finish();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPrepare() {
        // The translucent status bar is considered only on the matched ROMs or machine names;
        // elsewhere the flag keeps its inherited value.
        if (NetworkUtils.isSpecialRom()
                || NetworkUtils.getMachineName().contains("OPPO")
                || NetworkUtils.getMachineName().toLowerCase().contains("nexus"))
            translucentStatusBar = ActivityHelper.isTranslucentStatusBarSupported(this);

        // A non-empty "from" extra marks a launch that is not fresh. onLauncherReady then skips
        // the wizard and the default wallpaper.
        if (!StringUtils.isEmpty(this.getIntent().getStringExtra("from"))) {
            freshStart = false;
        }
        super.onPrepare();
    }

    private void clearDrawerStatus() {
        if (translucentStatusBar)
            hideStatusBarBackground();
    }

    private void showDrawerStatus() {
        // With a translucent status bar, the drawer's background is used if it has one; otherwise
        // its status bar color is used.
        if (translucentStatusBar) {
            if (((DrawerMainView) drawerView).statusBarBackground == null)
                setStatusBarColor(((DrawerMainView) drawerView).getStatusBarColor());
            else {
                setStatusBarBackground(((DrawerMainView) drawerView).statusBarBackground);
            }
            showStatusBarBackground();
        }
    }

    @Override
    public void onDrawerOpened() {
        super.onDrawerOpened();
        if (topMenuDrawString != null) {
            topMenuDrawString.hide();
        }
        stopSearchBarIfShown();
    }

    @Override
    public void onDrawerClosed() {
        super.onDrawerClosed();
        if (topMenuDrawString != null) {
            topMenuDrawString.show();
        }
        // The search bar comes back only on the workspace, not on the navigation page.
        if (!navigationContainer.isOnNavigation()) {
            startSearchBar();
        }
    }

    public boolean isSpecialModeEnabled() {
        return specialModeEnabled;
    }

    public void setSpecialModeEnabled(boolean specialModeEnabled) {
        this.specialModeEnabled = specialModeEnabled;
    }

    @Override
    public boolean isFolderV8Shown() {
        return folderV8View != null && folderV8View.getVisibility() == View.VISIBLE;
    }

    public FolderV8View getFolderV8View() {
        return folderV8View;
    }

    /**
     * 注册关闭系统窗口广播监听
     */
    public void registerCloseDialogReceiver() {
        if (closeDialogReceiver == null) {
            closeDialogReceiver = new CloseSystemDialogsReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // A failed registration is only logged. The field stays set, so no later call retries.
            try {
                registerReceiver(closeDialogReceiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
