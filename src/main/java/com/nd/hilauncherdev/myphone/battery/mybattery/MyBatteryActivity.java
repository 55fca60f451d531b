/*
 * Builds a three-page power-saving screen on a tabbed view pager. The pages are a mode page with
 * two list sub-pages and footers, a battery overview frame, and a power-usage ranking with
 * software and hardware sub-pages. onCreate first registers a broadcast receiver and builds
 * settings observers, then inflates and resizes layouts, adds the pages, picks the starting page,
 * queues background loads and starts BatteryService. onStart and onStop register and unregister
 * the battery receiver and four settings content observers together. onDestroy turns off the
 * static task flags, clears the static battery data and unregisters the first receiver.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneTabContainer;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.myphone.battery.BatteryPatternManager;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryData;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectionManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryFrameView;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryManageLayout;
import com.nd.hilauncherdev.myphone.battery.mybattery.view.MyBatteryPortectLayout;
import com.nd.hilauncherdev.observer.BrightnessModeObserver;
import com.nd.hilauncherdev.observer.BrightnessObserver;
import com.nd.hilauncherdev.observer.MobileDataObserver;
import com.nd.hilauncherdev.observer.ScreenTimeoutObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 省电专家
 */
@SuppressLint("InlinedApi")
public class MyBatteryActivity extends HiActivity {

    /**
     * Default pager index used by initTab. Pages are added in the order mode, overview, usage, so
     * 1 opens the overview frame.
     */
    private static final int TAB_BS_MODE = 1;
    private static final int TAB_BS_MANAGER = 2;
    private static final int TAB_BS_SORT = 3;

    private static final int REQUEST_SETTINGS = 4;
    private static final int REQUEST_DETAIL = 5;

    /**
     * Boolean intent extra; when true, initTab forces page 0 whatever the selected-tab extra says.
     */
    public static final String FROM_NOTIFY_EXTRA = "from_notify";

    /**
     * Int intent extra holding the pager index to open, read with TAB_BS_MODE as its default.
     */
    public static final String SELECTED_TAB_EXTRA = "selectedInitTabNum";

    /**
     * Static, so it is shared by every instance in the process; onDestroy resets it to null.
     */
    public static BatteryData sBatteryData;

    private MyphoneTabContainer tabContainer;
    private MyPhoneViewPagerTab sectionTab;
    private MyPhoneViewPager viewPager;
    private LayoutInflater inflater;

    // 省电专家-定时切换Data
    List sdModeData;
    List timeSwitchData;
    boolean sdDataLoaded;
    boolean timeDataLoaded;

    // 省电专家-Listview
    private ListView sdModeListView;

    List sdModeItems = new ArrayList<>();
    List timeSwitchItems = new ArrayList<>();

    // 省电专家-Views + Layouts
    MyBatteryManageLayout manageLayout;// 电池黑洞TableLayout
    MyBatteryPortectLayout protectLayout;// 充电保护TableLayout
    View manageView;// 电池黑洞View
    View protectView;// 充电保护View
    View sdModeView;// sd切换情景View
    View timeSwitchView;// 定时切换情景View
    MyBatteryFrameView frameView;

    // 省电专家-Footers
    FooterView sdModeFooter;
    FooterView timeSwitchFooter;

    // 省电专家-Adapters
    SdModeAdapter sdModeAdapter;
    TimeSwitchAdapter timeSwitchAdapter;
    BatteryAdapter batteryAdapter;

    // 电池黑洞-PowerUsageAdapter
    PowerUsageAdapter powerUsageAdapter;
    // 电池黑洞-Listviews
    ListView powerUsageListView;
    ListView hardwareListView;

    // 电池黑洞Footer
    FooterView powerUsageFooter;
    // 电池黑洞View
    View powerUsageView;
    private View powerUsageMainView;

    // 省电专家-广播和监听器
    SelectionManager batteryManager;

    private BrightnessObserver brightnessObserver;
    private BrightnessModeObserver brightnessModeObserver;
    private ScreenTimeoutObserver screenTimeoutObserver;
    private MobileDataObserver mobileDataObserver;

    public static final String ACTION_SD_DATA_CHANGE = "com.mybattery.SD_DATA_CHANGE";
    public static final String ACTION_TIME_SWITCH_DATA_CHANGE = "com.mybattery.TIME_SWITCH_DATA_CHANGE";

    // 通用变量
    Context context;
    /**
     * Set to true in onCreate right after adjustLayouts has inflated and resized the manage and
     * protect views.
     */
    boolean initialized = false;

    /**
     * Registered in initReceiversAndManagers and unregistered in onDestroy, so it lives for the
     * whole create-to-destroy span, unlike batteryReceiver.
     */
    private BroadcastReceiver appListener = new AppReceiver(this);

    /**
     * Created during construction and used by addBatteryPage to post the delayed overview setup.
     */
    Handler mainHandler = new MainHandler(this);

    /**
     * 请求内容刷新
     */
    final void refreshContent() {
        // Queues the full refresh on a background thread; onWindowFocusChanged calls it only when
        // SelectionManager reports it is time to refresh.
        ThreadUtils.runInBackground(new RefreshRunnable(this));
    }

    /**
     * 初始化电池信息和开关
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports an analytics event each time the activity is created.
        HiAnalytics.submitEvent(this, 61701101, "4");

        //初始化省电专家
        initReceiversAndManagers();

        // initReceiversAndManagers must run before this line. It calls requestWindowFeature, which
        // Android rejects once content is set, and it assigns context and inflater, which every
        // later step uses.
        tabContainer = new MyphoneTabContainer(this);
        setContentView(tabContainer);
        // The three tab titles must stay in the same order as the pages that initPages adds, or
        // titles and pages will mismatch.
        tabContainer.initTitleAndTabs(null, getString(R.string.myphone_power),
                null, new String[]{getString(R.string.mybattery_tab_bs_mode),
                        getString(R.string.mybattery_tab_bs_manager),
                        getString(R.string.mybattery_tab_bs_sort)});
        tabContainer.setUsedAsSecondTitle();
        sectionTab = tabContainer.getViewPagerTab();
        viewPager = tabContainer.getViewPager();

        // 设置右上角按钮
        tabContainer.setMenuVisibility(View.VISIBLE);
        tabContainer.setMenuImageResource(R.drawable.common_setting);
        tabContainer.setMenuListener(new MenuClickListener(this));

        // 加载全部
        adjustLayouts();
        initialized = true;

        // Pages must exist before initTab, because setInitTab selects by index among the pages
        // already added.
        initPages();
        initTab();
        // loadData only queues background work, so onCreate returns before any list is filled.
        loadData();

        tabContainer.setGoBackListener(new GoBackListener(this));

        // Runs on every creation; starting a service that is already running just delivers another
        // start request to it.
        Intent intent = new Intent(context, BatteryService.class);
        context.startService(intent);

        // 进入提醒
        showFirstInTip();
    }

    /**
     * Shows the tip only when three conditions hold: the pattern tip is not disabled, NetworkUtils
     * reports a special ROM, and the "is_not_message" config flag is still false. The dialog
     * listeners receive the button and checkbox actions.
     */
    private void showFirstInTip() {
        if (!PatternManager.isTipDisabled() && NetworkUtils.isSpecialRom()
                && !BatteryConfig.getInstance(context).getBoolean("is_not_message", false)) {
            String title = getString(R.string.common_tip);
            String text = getString(R.string.mybattery_battery_first_in_text);
            String pattern = "<font color=\"red\">"
                    + getString(R.string.mybattery_battery_first_phone_text)
                    + "</font>";
            // The same red-font phrase fills all three format slots. String.format ignores surplus
            // arguments, so a resource with fewer slots still formats.
            text = String.format(text, pattern, pattern, pattern);

            DialogFactory.createDialog(context, -1, title,
                    Html.fromHtml(text), getText(R.string.common_button_i_know),
                    context.getText(R.string.common_checkbox_not_alert),
                    new FirstInConfirmListener(this),
                    new FirstInCancelListener(this)).show();

        }
    }

    /**
     * Decides the starting page by precedence. The selected-tab extra (default 1) is overridden to
     * 0 by the notification flag, and also overridden to 0 when the current pattern has id 1. For
     * example, an extra of 2 with pattern id 1 opens page 0. If loading the pattern throws, the
     * stack trace is printed and the earlier choice stands. The pager and the tab strip get the
     * same index so the indicator matches the visible page.
     */
    private void initTab() {
        Intent intent = getIntent();
        int tabNum = intent.getIntExtra(SELECTED_TAB_EXTRA, TAB_BS_MODE);
        if (intent.getBooleanExtra(FROM_NOTIFY_EXTRA, false)) {
            tabNum = 0;
        }
        try {
            BatteryPatternManager batteryPatternManager = new BatteryPatternManager(context);
            Pattern selectedPattern = batteryPatternManager.loadCurrentPattern(false);
            if (selectedPattern != null && selectedPattern.id == 1) {
                tabNum = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.setInitTab(tabNum);
        sectionTab.setInitTab(tabNum);
    }

    /**
     * 注册各种Broadcast
     */
    private void initReceiversAndManagers() {
        // Must run before setContentView; onCreate keeps that order by calling this method first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        inflater = LayoutInflater.from(this);

        IntentFilter appFilter = new IntentFilter();
        appFilter.addAction(ACTION_SD_DATA_CHANGE);
        appFilter.addAction(ACTION_TIME_SWITCH_DATA_CHANGE);
        appFilter.addAction("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast");
        appFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        appFilter.addAction("Filter_Battery_Change");
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver is delivered the current
        // battery state as soon as it is registered.
        this.registerReceiver(this.appListener, appFilter);

        if (batteryManager == null) {
            batteryManager = SelectionManager.getInstance();
        }

        // settingsHandler is a field initializer, so it is already set here even though it is
        // declared lower in the class. All four observers share it, but they are only registered
        // in onStart.
        brightnessObserver = new BrightnessObserver(settingsHandler);
        brightnessModeObserver = new BrightnessModeObserver(settingsHandler);
        screenTimeoutObserver = new ScreenTimeoutObserver(settingsHandler);
        mobileDataObserver = new MobileDataObserver(settingsHandler);

        // Initializes the shared SelectionManager singleton; onStart later asks it for the battery
        // filter.
        batteryManager.init();
    }

    /**
     * 调整LayoutS适配小屏幕
     */
    private void adjustLayouts() {

        // Both layouts are inflated with no parent and are only resized here; the shown code never
        // adds them to the pager.
        manageView = inflater.inflate(R.layout.mybattery_bs_sdmanage_view,
                null);
        manageLayout = (MyBatteryManageLayout) manageView.findViewById(R.id.mybattery_managelayout);

        protectView = inflater.inflate(R.layout.mybattery_bs_cdprotect_view,
                null);
        protectLayout = (MyBatteryPortectLayout) protectView.findViewById(R.id.mybattery_portectlayout);

        // 屏幕尺寸小于800时压缩各区域高度
        int width = DisplayUtils.getScreenWidth(context);
        // The thresholds compare against the width returned by DisplayUtils. Below 800, the
        // image/time blocks shrink to 140dp, the background and circle to 160dp, and the protect
        // bottom view to 220dp. At exactly 800, only the protect view is adjusted. Wider screens
        // keep the XML sizes.
        if (width < 800) {
            View v = manageView
                    .findViewById(R.id.layout_battery_image_time);
            // This constructor takes only width and height from the existing params; the height is
            // then overridden.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    v.getLayoutParams());
            lp.height = DisplayUtils.dipToPx(context, 140);
            v.setLayoutParams(lp);

            ImageView bg = (ImageView) manageView.findViewById(R.id.bg);
            ImageView circle = (ImageView) manageView.findViewById(R.id.circle);
            ViewGroup.LayoutParams params = bg.getLayoutParams();
            params.height = DisplayUtils.dipToPx(context, 160);
            // bg and circle now share one params object, so both get 160dp, and a later change to
            // either affects both.
            bg.setLayoutParams(params);
            circle.setLayoutParams(params);

            v = protectView.findViewById(R.id.layout_battery_image_time);
            View webKownView = protectView
                    .findViewById(R.id.layout_bottom_view);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                    v.getLayoutParams());
            lp2.height = DisplayUtils.dipToPx(context, 140);
            v.setLayoutParams(lp2);

            lp2 = new LinearLayout.LayoutParams(webKownView.getLayoutParams());
            lp2.height = DisplayUtils.dipToPx(context, 220);
            webKownView.setLayoutParams(lp2);

        } else if (width == 800) {
            View view = protectView.findViewById(R.id.layout_kown_view);
            RelativeLayout.LayoutParams webKownLp = new RelativeLayout.LayoutParams(
                    view.getLayoutParams());
            webKownLp.height = DisplayUtils.dipToPx(context, 60);
            // Pinning to the parent bottom assumes the view sits inside a RelativeLayout.
            webKownLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                    RelativeLayout.TRUE);
            view.setLayoutParams(webKownLp);

            View siding = protectView.findViewById(R.id.sildingview_title);
            LinearLayout.LayoutParams sidingParams = new LinearLayout.LayoutParams(
                    siding.getLayoutParams());
            // Drops the title's bottom margin so the pinned 60dp view fits below it.
            sidingParams.bottomMargin = 0;
            siding.setLayoutParams(sidingParams);
        }
    }


    /**
     * The call order fixes the pager indices: 0 is mode, 1 is overview, 2 is usage. initTab and
     * onResume rely on these numbers.
     */
    private void initPages() {
        addSdModePage();
        addBatteryPage();
        addPowerUsagePage();
    }

    /**
     * 初始化-Sd模式和定时模式
     */
    private void addSdModePage() {
        // This local shadows the field frameView, which only addBatteryPage assigns.
        MyBatteryFrameView frameView = MyBatteryFrameView
                .create(context, inflater);
        View sdView = inflater.inflate(R.layout.mybattery_bs_mode_data_view,
                null);
        // Keeps the wrapper in sdModeView, but setPages below receives sdView itself.
        sdModeView = DialogFactory.createStateView(context, sdView, 1);
        sdModeListView = (ListView) sdView
                .findViewById(R.id.mybattery_bs_mode_listview);

        sdModeAdapter = new SdModeAdapter(context);
        sdModeListView.setAdapter(sdModeAdapter);
        sdModeFooter = (FooterView) sdView.findViewById(R.id.bottom_layout);
        sdModeFooter.setBottomButton(
                getString(R.string.mybattery_bs_mode_sd_bottom_text),
                R.drawable.folder_add_more_normal, new AddSdModeListener(this));
        // Index 0 is the footer's only button; it starts disabled.
        sdModeFooter.setBottomEnabled(0, false);

        View timeView = inflater.inflate(R.layout.mybattery_bs_mode_data_view,
                null);
        timeSwitchListView = (ListView) timeView
                .findViewById(R.id.mybattery_bs_mode_listview);
        timeSwitchAdapter = new TimeSwitchAdapter(context);
        timeSwitchListView.setAdapter(timeSwitchAdapter);
        timeSwitchView = DialogFactory.createEmptyStateView(context, timeView, 0,
                R.string.mybattery_time_switch_no_data);
        // 定时模式View隐藏
        timeSwitchView.setVisibility(View.GONE);
        timeSwitchFooter = (FooterView) timeView
                .findViewById(R.id.bottom_layout);
        timeSwitchFooter
                .setBottomButton(getString(R.string.mybattery_time_bottom_text),
                        R.drawable.folder_add_more_normal, new AddTimeSwitchListener(this));
        // Like the mode footer, the time-switch button starts disabled.
        timeSwitchFooter.setBottomEnabled(0, false);

        // 定时模式和SD模式
        frameView.setPages(new String[]{
                context.getString(R.string.mybattery_bs_mode_sdprotect),
                context.getString(R.string.mybattery_bs_mode_cdprotect)},
                new View[]{sdView, timeView});

        // Added first, so this frame becomes pager index 0.
        viewPager.addView(frameView);
    }

    /**
     * Queued by loadData; the runnable gets the activity to reach its fields.
     */
    final void refreshSdData() {
        ThreadUtils.runInBackground(new SdRefreshRunnable(this));
    }

    final void refreshTimeSwitchData() {
        ThreadUtils.runInBackground(new TimeRefreshRunnable(this));
    }

    /**
     * Assigned in addSdModePage.
     */
    private ListView timeSwitchListView;

    /**
     * 电池总览页
     */
    private void addBatteryPage() {
        // Sets the field, which becomes pager index 1. It is added to the pager before being
        // wrapped in a state view.
        frameView = MyBatteryFrameView.create(context, inflater);
        viewPager.addView(frameView);
        View streamView = DialogFactory.createStateView(context, frameView,
                1);
        // Posted so it runs on the main looper at least 500 ms later, after onCreate has returned.
        mainHandler.postDelayed(new OptimizeViewRunnable(this,
                streamView), 500);
    }

    /**
     * 初始化电池总览 --> 电池耗电排行榜
     */
    private void addPowerUsagePage() {
        // Builds index 2. Its two sub-pages are the software ranking, which has the footer and
        // item clicks, and the hardware ranking.
        MyBatteryFrameView streamFrameView = MyBatteryFrameView.create(context,
                inflater);
        powerUsageMainView = inflater.inflate(R.layout.mybattery_powerusage_main,
                null);
        View hardwareView = inflater.inflate(R.layout.mybattery_powerusage_hardware_main,
                null);
        powerUsageListView = (ListView) powerUsageMainView
                .findViewById(R.id.battery_powerusage_listview);
        bindPowerUsageClick();
        hardwareListView = (ListView) hardwareView
                .findViewById(R.id.battery_powerusage_hardware_listview);
        powerUsageView = DialogFactory.createStateView(context, powerUsageMainView,
                1);
        streamFrameView.setPages(new String[]{
                context.getString(R.string.battery_software_power_rank),
                context.getString(R.string.battery_hardware_power_rank)},
                new View[]{powerUsageMainView, hardwareView});

        viewPager.addView(streamFrameView);
        // Frames get the KitKat adaptation on API level 19 and above, as reported by NetworkUtils.
        if (NetworkUtils.getSdkVersion() >= 19) {
            streamFrameView.adaptToKitKat();
        }

        powerUsageFooter = (FooterView) powerUsageMainView
                .findViewById(R.id.battery_powerusage);
        // Adds a single text button with no icons. Its listener is the only click handler on this
        // footer, and it starts disabled below.
        powerUsageFooter.setButtons(
                new String[]{getString(R.string.mybatter_reanalysis)},
                null, new View.OnClickListener[]{new ReanalysisClickListener(this)});
        powerUsageFooter.setBottomEnabled(0, false);
    }

    private void bindPowerUsageClick() {
        powerUsageListView
                .setOnItemClickListener(new PowerUsageItemClickListener(this));
    }

    /**
     * Each call queues its own background job, so their completion order is not fixed. The
     * overview page gets code 2 here, while onResume sends code 1 when the usage page is showing.
     */
    private void loadData() {
        refreshSdData();
        refreshTimeSwitchData();
        refreshPage(2);
    }

    private void refreshPage(int code) {
        ThreadUtils.runInBackground(new RefreshPageRunnable(this, code));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The battery receiver and settings observers registered here are unregistered in
        // onStop().
        context.registerReceiver(batteryReceiver,
                batteryManager.getBatteryFilter());
        registerSettingsObservers(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart, so the receiver and observers are active only while the activity is
        // visible.
        unregisterReceiver(batteryReceiver);
        context.getContentResolver().unregisterContentObserver(
                brightnessObserver);
        context.getContentResolver().unregisterContentObserver(
                brightnessModeObserver);
        context.getContentResolver().unregisterContentObserver(
                screenTimeoutObserver);
        context.getContentResolver().unregisterContentObserver(
                mobileDataObserver);
    }

    /**
     * Registered in onStart with the filter from SelectionManager and unregistered in onStop.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);


    /**
     * Passed to all four settings observers when they are built in initReceiversAndManagers.
     */
    private Handler settingsHandler = new SettingsHandler(this);

    /**
     * Each observer is registered with notifyForDescendants set to false, so only changes to that
     * exact settings URI notify it.
     */
    private void registerSettingsObservers(Context context) {
        Uri brightnessModeUri = Settings.System
                .getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
        context.getContentResolver().registerContentObserver(brightnessModeUri,
                false, brightnessModeObserver);

        Uri brightnessUri = Settings.System
                .getUriFor(Settings.System.SCREEN_BRIGHTNESS);

        context.getContentResolver().registerContentObserver(brightnessUri,
                false, brightnessObserver);

        Uri stlUri = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);
        context.getContentResolver().registerContentObserver(stlUri, false,
                screenTimeoutObserver);

        // Mobile data is watched through the Global settings table, unlike the three System keys
        // above.
        String mobileDataKey = "mobile_data";
        Uri mobileDataUri = Settings.Global.getUriFor(mobileDataKey);
        context.getContentResolver().registerContentObserver(mobileDataUri,
                false, mobileDataObserver);

    }

    @Override
    protected void onResume() {
        // Loads the manage layout once, then refreshes whichever page is showing. On page 1 it
        // refreshes manageLayout; on page 2 it queues refreshPage(1). For example, returning to
        // the app on the usage tab triggers a usage refresh.
        super.onResume();
        refreshManageLayout();
        // 电池黑洞列表
        if (viewPager != null && viewPager.getCurrentScreen() == 1 && manageLayout != null) {
            manageLayout.refresh(null);
        }
        // 更新耗电排行
        if (viewPager != null && viewPager.getCurrentScreen() == 2) {
            refreshPage(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags the shared singleton as released before this activity drops its reference below.
        batteryManager.released = true;

        // These flags are static, so this turns the tasks off for the whole process, not only for
        // this instance.
        com.nd.hilauncherdev.myphone.battery.mybattery.task.SdModeTask.enabled = false;
        com.nd.hilauncherdev.myphone.battery.mybattery.task.TimeSwitchTask.enabled = false;
        com.nd.hilauncherdev.myphone.battery.mybattery.task.PowerUsageTask.enabled = false;
        com.nd.hilauncherdev.myphone.battery.mybattery.task.HardwareUsageTask.enabled = false;
        com.nd.hilauncherdev.myphone.battery.mybattery.task.ChargeProtectTask.enabled = false;
        com.nd.hilauncherdev.myphone.battery.mybattery.task.BatteryManageTask.enabled = false;
        com.nd.hilauncherdev.myphone.battery.mybattery.task.PatternTask.enabled = false;
        com.nd.hilauncherdev.myphone.battery.mybattery.task.OptimizeTask.enabled = false;
        // Clears the static snapshot so it does not outlive this instance.
        sBatteryData = null;
        // Matches the registration in initReceiversAndManagers.
        unregisterReceiver(appListener);

        if (batteryManager != null) {
            batteryManager = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a gain of focus can trigger a refresh, and only if SelectionManager says enough
        // time has passed.
        if (hasFocus && batteryManager.isTimeToRefresh(context)) {
            refreshContent();
        }
    }

    /**
     * Uses isLoaded so the layout loads at most once, even though onResume calls this on every
     * resume.
     */
    final void refreshManageLayout() {
        // 电池黑洞列表
        if (manageLayout != null && !manageLayout.isLoaded()) {
            manageLayout.load();
        }
    }

}
