/*
 * Hosts the scene shop as a two-page pager: page 0 is a grid of local scenes, page 1 is a paged
 * grid of online scenes. Scene operation callbacks, the online requester and broadcast receivers
 * do not change views themselves. They post message codes to uiHandler through postUiMessage.
 * requestState chooses which online view updateViewState shows. Online paging uses onlinePageIndex
 * and onlinePageSize, guarded by onlineLoading and onlineLoadDone and backed by a timeout task.
 * onCreate must build the views before the adapters are attached, and it registers the receivers
 * that onDestroy unregisters.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.fileselector.FileBrowserDialog;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.framework.view.OnPageSelectedListener;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.fileselector.FileClickListener;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.scene.SceneInstallItem;
import com.nd.hilauncherdev.scene.SceneStateEnum;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * 场景商店主界面(场景管理)
 */
public class SceneShopMainActivity extends HiActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, OnPageSelectedListener, FileClickListener,
        LauncherSettings, SceneDownloadListener, SceneStateListener, RetryListener,
        OnlineSceneRequestListener {

    public static final String TAG = "SceneShopMainActivity";

    // UI消息
    /** 本地数据刷新 */
    public static final int MSG_LOCAL_REFRESH = 1;
    /** 在线数据 重置数据 */
    public static final int MSG_ONLINE_RESET = MSG_LOCAL_REFRESH + 1;
    /** 在线数据 错误显示 */
    public static final int MSG_ONLINE_ERROR = MSG_LOCAL_REFRESH + 2;
    /** 启动下载 */
    public static final int MSG_DOWNLOAD_START = MSG_LOCAL_REFRESH + 3;
    /** 启动应用 */
    public static final int MSG_APPLY_START = MSG_LOCAL_REFRESH + 4;
    /** 启动安装 */
    public static final int MSG_INSTALL_START = MSG_LOCAL_REFRESH + 5;
    /** 关闭进度框 */
    public static final int MSG_DISMISS_PROGRESS = MSG_LOCAL_REFRESH + 6;
    /** 在线数据 包含数据 */
    public static final int MSG_ONLINE_HAS_DATA = MSG_LOCAL_REFRESH + 7;
    /** 在线数据 等待数据 */
    public static final int MSG_ONLINE_LOADING = MSG_LOCAL_REFRESH + 8;
    /** 在线数据 获取失败 */
    public static final int MSG_ONLINE_FAILED = MSG_LOCAL_REFRESH + 15;
    /** 在线数据 空数据 */
    public static final int MSG_ONLINE_EMPTY = MSG_LOCAL_REFRESH + 16;
    /** 失败 */
    public static final int MSG_ERROR_FAILED = MSG_LOCAL_REFRESH + 17;
    /** 未知错误 */
    public static final int MSG_ERROR_UNKNOWN = MSG_LOCAL_REFRESH + 18;
    /** 网络错误 */
    public static final int MSG_ERROR_NETWORK = MSG_LOCAL_REFRESH + 19;
    /** 无网络 */
    public static final int MSG_NO_NETWORK = MSG_LOCAL_REFRESH + 20;
    /** 没有找到外部存储设备 */
    public static final int MSG_ERROR_NO_SDCARD = MSG_LOCAL_REFRESH + 21;
    /** 移动网络状态下宝贝应用不下载 */
    public static final int MSG_ERROR_NETWORK_APK = MSG_LOCAL_REFRESH + 22;
    /** 场景不存在 */
    public static final int MSG_ERROR_NOT_FOUND = MSG_LOCAL_REFRESH + 23;
    /** 场景解析错误 */
    public static final int MSG_ERROR_INVALID = MSG_LOCAL_REFRESH + 24;

    private GridView localGrid;
    private GridView onlineGrid;

    private LocalSceneAdapter localAdapter;
    private OnlineSceneAdapter onlineAdapter;

    private ViewGroup onlineContentLayout;
    private ViewGroup loadingLayout;

    private NetworkFailureView networkFailureView;
    private ResultEmptyView emptyResultView;

    /**
     * Reused for both pages: it first holds the local layer, then initViews reassigns it, so
     * afterwards it refers to the online layer.
     */
    private SceneContentLayer sceneContentLayer;

    private MyPhoneViewPager contentPager;
    private MyPhoneViewPagerTab contentPagerTab;


    /**
     * Created lazily by showProgress and reused for every later progress message.
     */
    ProgressDialog progressDialog;

    /** 在线数据请求状态 */
    OnlineRequestState requestState = OnlineRequestState.READY;


    private boolean onlineRequested = false;
    /** 加载标志 */
    boolean onlineLoading = false;
    /** 加载完成标志 */
    boolean onlineLoadDone = false;
    /** 分页大小 */
    private int onlinePageSize = 9;
    /** 页码 */
    private int onlinePageIndex = 0;
    /** 当前显示页码 */
    private int currentPage = 0;

    /**
     * Child indices of the local and online layers inside the pager, recorded in initViews right
     * after each addView.
     */
    int localPageIndex = 0;
    int onlineContentIndex = 0;

    /** 是否进行跳转到指定页 */
    boolean pendingPageSelect = false;

    public static final int MSG_ONLINE_CANCEL = MSG_LOCAL_REFRESH + 2;
    /** 刷新在线数据 */
    public static final int MSG_ONLINE_REFRESH = MSG_LOCAL_REFRESH + 1;

    /**
     * 30000 ms, so an online request with no scene received within 30 seconds is reported as
     * failed.
     */
    public static final int REQUEST_TIMEOUT_MS = 30000;


    /**
     * Posted 3000 ms after each showProgress; any exception from dismissing is ignored so the
     * delayed task cannot crash the activity.
     */
    private Runnable dismissProgressTask = new Runnable() {
        @Override
        public void run() {
            try {
                dismissProgress();
            } catch (Exception e) {
            }
        }
    };

    /**
     * Armed by requestOnlineScenes and disarmed by onSceneReceived; firing marks the online load
     * failed and shows the timeout toast.
     */
    private Runnable onlineTimeoutTask = new Runnable() {
        @Override
        public void run() {
            postUiMessage(MSG_ONLINE_FAILED);
            showToast(R.string.scene_online_list_request_timeout);
        }
    };

    /**
     * Every message code from postUiMessage is handled here; onDestroy clears its queue so nothing
     * runs after teardown.
     */
    private Handler uiHandler = new MainMessageHandler(this);

    private BroadcastReceiver requestedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (onlineAdapter != null)
                onlineAdapter.notifyDataSetChanged();
        }
    };

    /**
     * A "downloading" state ends the progress dialog early and cancels its pending timed dismiss;
     * any broadcast with a scene id also redraws the online grid.
     */
    private BroadcastReceiver downloadStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sceneId = intent.getStringExtra("sceneId");
            String action = intent.getStringExtra("downloadState");
            if (action.equals("downloading")) {
                uiHandler.removeCallbacks(dismissProgressTask);
                dismissProgress();
                showToast(R.string.in_progress);
            }

            if (sceneId != null) {
                if (onlineAdapter != null)
                    onlineAdapter.notifyDataSetChanged();
            }
        }
    };

    /** 选择本地场景文件时使用的文件过滤器 */
    private FileFilter localFileFilter = new FileFilter() {

        // The extension is the text after the last dot, lower-cased. "a.HDP" gives "hdp" and is
        // accepted, "a.zip" is rejected, and a name with no dot gives "" and is rejected.
        @Override
        public boolean accept(File pathname) {
            String name = pathname.getName();
            int dot = name.lastIndexOf('.');
            String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
            return extension.matches("^(hdi|cfg|nip|hdk|hdp)$");
        }
    };

    /**
     * Package installs and removals refresh the local list.
     */
    private BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_PACKAGE_ADDED)
                    || action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                postUiMessage(MSG_LOCAL_REFRESH);
            }
        }
    };

    private BroadcastReceiver apkLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postUiMessage(MSG_LOCAL_REFRESH);
        }
    };

    /**
     * Each state maps to one visibility layout in updateViewState.
     */
    enum OnlineRequestState {
        /** 请求在线数据的各种状态 */
        READY, REQUESTING, FAILURE, EMPTY
    }

    /**
     * 根据当前状态更新界面显示
     */
    final void updateViewState() {
        // Loading view, failure view, empty view and grid take turns being visible. The content
        // layout is hidden only while REQUESTING, leaving the loading layout alone on screen.
        // INVISIBLE keeps each view's space, so switching states does not reflow the page.
        switch (requestState) {
            case READY:
                loadingLayout.setVisibility(View.INVISIBLE);
                onlineContentLayout.setVisibility(View.VISIBLE);
                networkFailureView.setVisibility(View.INVISIBLE);
                emptyResultView.setVisibility(View.INVISIBLE);
                onlineGrid.setVisibility(View.VISIBLE);
                break;
            case REQUESTING:
                loadingLayout.setVisibility(View.VISIBLE);
                onlineContentLayout.setVisibility(View.INVISIBLE);
                networkFailureView.setVisibility(View.INVISIBLE);
                emptyResultView.setVisibility(View.INVISIBLE);
                onlineGrid.setVisibility(View.INVISIBLE);
                break;
            case FAILURE:
                loadingLayout.setVisibility(View.INVISIBLE);
                onlineContentLayout.setVisibility(View.VISIBLE);
                networkFailureView.setVisibility(View.VISIBLE);
                emptyResultView.setVisibility(View.INVISIBLE);
                onlineGrid.setVisibility(View.INVISIBLE);
                break;
            case EMPTY:
                loadingLayout.setVisibility(View.INVISIBLE);
                onlineContentLayout.setVisibility(View.VISIBLE);
                networkFailureView.setVisibility(View.INVISIBLE);
                emptyResultView.setVisibility(View.VISIBLE);
                onlineGrid.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // Forces the pager to redraw after the visibility changes.
        contentPager.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        setContentView(R.layout.scene_shop_main_activity);
        // Defaults to tab 0 (local) when the extra is absent.
        int initTab = getIntent().getIntExtra("com.nd.hilauncherdev.scene.shop.page", 0);

        // Any tab other than 1 defers the first online request to onPageSelected. Example: tab 0
        // makes pendingPageSelect true and isShow false, so no request is made here. Tab 1
        // requests at once.
        if (initTab != 1) {
            pendingPageSelect = true;
        }

        // Views first: setupAdapters attaches adapters to grids that initViews creates.
        initViews(initTab);
        registerReceivers();

        boolean isShow = true;
        if (pendingPageSelect) {
            isShow = false;
        }
        setupAdapters(isShow);
    }

    /**
     * 注册相关的广播接收器
     */
    private void registerReceivers() {
        IntentFilter linkUserFilter = new IntentFilter(
                "com.nd.hilauncherdev.scene.shop.requested");
        registerReceiver(requestedReceiver, linkUserFilter);
        IntentFilter getSceneFilter = new IntentFilter(
                "com.nd.hilauncherdev.scene.shop.download.state");
        registerReceiver(downloadStateReceiver, getSceneFilter);
        // 添加installer状态改变监听
        IntentFilter packageFilter = new IntentFilter(
                Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI; without this scheme the filter would not
        // match them.
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);
        IntentFilter apkLoadedFilter = new IntentFilter(
                "com.nd.hilauncherdev.scene.apk_loaded_receiver");
        registerReceiver(apkLoadedReceiver, apkLoadedFilter);
    }

    @Override
    protected void onDestroy() {
        // Drops pending timeouts and queued messages before teardown so no callback touches
        // destroyed views.
        uiHandler.removeCallbacksAndMessages(null);
        dismissProgress();
        super.onDestroy();
        unregisterReceivers();
    }

    /**
     * 注销相关的广播接收器
     */
    private void unregisterReceivers() {
        unregisterReceiver(requestedReceiver);
        unregisterReceiver(downloadStateReceiver);
        unregisterReceiver(packageReceiver);
        unregisterReceiver(apkLoadedReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 33 matches the detail screen started from onItemClick; on result code 34
        // both lists refresh, and loading resumes if online pages remain.
        if (resultCode == 34 && requestCode == 33) {
            postUiMessage(MSG_LOCAL_REFRESH);
            postUiMessage(MSG_ONLINE_REFRESH);
            if (!onlineLoadDone) requestOnlineScenes();
        }
    }

    private void initViews(final int initTab) {
        HeaderView headerview = (HeaderView) findViewById(R.id.head_view);
        headerview.setTitle(getResources().getString(
                R.string.scene_shop_top_banner));
        headerview.setGoBackListener(new HeaderView.GoBackListener() {
            @Override
            public void goBack() {
                SceneShopMainActivity.this.doBack();
            }
        });
        contentPager = (MyPhoneViewPager) findViewById(R.id.scene_shop_content_pager);
        sceneContentLayer = (SceneContentLayer) getLayoutInflater().inflate(
                R.layout.scene_shop_local_detail, null);

        // Both grids use this activity as click and scroll listener; the callbacks tell them apart
        // by comparing the view with localGrid or onlineGrid.
        localGrid = (GridView) sceneContentLayer
                .findViewById(R.id.scene_shop_local_detail_gridview);
        sceneContentLayer.setAppearLayer((ViewGroup) localGrid.getParent());
        localGrid.setOnItemClickListener(this);
        localGrid.setOnItemLongClickListener(this);
        localGrid.setOnScrollListener(this);
        // The order of addView sets the page numbers: local is added first and becomes page 0,
        // online second and page 1.
        contentPager.addView(sceneContentLayer);

        localPageIndex = contentPager.indexOfChild(sceneContentLayer);

        sceneContentLayer = (SceneContentLayer) getLayoutInflater().inflate(
                R.layout.scene_shop_online_detail, null);
        onlineContentLayout = (ViewGroup) sceneContentLayer
                .findViewById(R.id.scene_shop_online_detail_layout_content);
        loadingLayout = (ViewGroup) sceneContentLayer
                .findViewById(R.id.scene_content_layout_loading);
        onlineGrid = (GridView) sceneContentLayer
                .findViewById(R.id.scene_shop_online_detail_gridview);
        sceneContentLayer.setAppearLayer((ViewGroup) onlineGrid.getParent());
        onlineGrid.setOnItemClickListener(this);
        onlineGrid.setOnScrollListener(this);

        contentPager.addView(sceneContentLayer);
        onlineContentIndex = contentPager.indexOfChild(sceneContentLayer);

        contentPager.setOnPageSelectedListenner(this);

        networkFailureView = (NetworkFailureView) sceneContentLayer
                .findViewById(R.id.scene_shop_online_detail_layout_err);
        // The failure view's retry calls back into onRetry, which requests online scenes again.
        networkFailureView.setListener(this);

        emptyResultView = (ResultEmptyView) sceneContentLayer
                .findViewById(R.id.scene_shop_online_detail_layout_not_found);
        // Called only after both grids are found, since it sets columns on each.
        updateColumnCount();

        contentPagerTab = (MyPhoneViewPagerTab) findViewById(R.id.scene_shop_content_pagertab);
        String[] texts = new String[2];
        texts[0] = getString(R.string.scene_shop_local_scenes);
        texts[1] = getString(R.string.scene_shop_online_scenes);
        contentPagerTab.setTitles(texts);
        contentPagerTab.setViewpager(contentPager);
        contentPager.setTab(contentPagerTab);
        contentPagerTab.setUsedAsSecondTitle();
        // Tab strip and pager start on the same tab so the highlighted title matches the shown
        // page.
        contentPagerTab.setInitTab(initTab);
        contentPager.setInitTab(initTab);
    }

    private void updateColumnCount() {
        // Two columns on small screens, three otherwise, for both grids alike.
        if (DisplayUtils.isSmallScreen()) {
            localGrid.setNumColumns(2);
            onlineGrid.setNumColumns(2);
        } else {
            localGrid.setNumColumns(3);
            onlineGrid.setNumColumns(3);
        }
    }

    private void snapToPage(final int page) {
        contentPager.snapToScreen(page);
    }

    private void setupAdapters(boolean isShow) {
        localAdapter = new LocalSceneAdapter(this);
        // Local scenes are sorted before the adapter is attached, so the first draw is already in
        // order.
        localAdapter.sortScenes();
        localGrid.setAdapter(localAdapter);

        onlineAdapter = new OnlineSceneAdapter(this);
        onlineGrid.setAdapter(onlineAdapter);
        if (isShow) {
            requestOnlineScenes();
        }
    }

    /**
     * 刷新本地数据
     */
    final void refreshLocalScenes() {
        // Reloads local scenes into the shared data model, then re-sorts before notifying the
        // grid.
        SimpleSceneDataModel.getInstance().loadLocalScenes();
        localAdapter.sortScenes();
        localAdapter.notifyDataSetChanged();
    }

    final void refreshOnlineScenes() {
        if (onlineAdapter != null) {
            onlineAdapter.notifyDataSetChanged();
            // Emptiness is checked after the notify, so the posted code reflects the adapter's
            // current data.
            if (onlineAdapter.isEmpty()) {
                postUiMessage(MSG_ONLINE_EMPTY);
            } else {
                postUiMessage(MSG_ONLINE_HAS_DATA);
            }
        }
    }

    /**
     * 下载场景回调处理
     */
    final void onDownloadSceneCallback(String sceneId, String resId,
                                       String imgUrlFilsString) {
        // The arguments are not used; both lists simply refresh.
        postUiMessage(MSG_LOCAL_REFRESH);
        postUiMessage(MSG_ONLINE_REFRESH);
    }

    public Dialog createOperateDialog(final View v, final SimpleScene curScene) {
        // Array choice: type 0 by default, type 1 for built-in scenes, and type 3 for scene id
        // "-1", which overrides built-in.
        int operateStrArrayId = R.array.scene_select_dialog_operate_type_0;
        if (curScene.builtIn) {
            operateStrArrayId = R.array.scene_select_dialog_operate_type_1;
        }
        if ("-1".equals(curScene.sceneId)) {
            operateStrArrayId = R.array.scene_select_dialog_operate_type_3;
        }
        final int strId = operateStrArrayId;
        return (new AlertDialog.Builder(this)).setItems(operateStrArrayId,
                new SceneOperateDialogListener(this, strId, curScene)).create();
    }

    /**
     * 打开场景预览
     *
     * @param curScene 当前场景
     */
    final void openScenePreview(SimpleScene curScene) {
        if (curScene.installType == SimpleScene.InstallType.APT) {

            // Nothing opens when there are no preview paths.
            if (curScene.previewPaths != null
                    && curScene.previewPaths.size() > 0) {
                SparseArray<String> ssp = curScene.previewPaths;
                ArrayList<String> list = new ArrayList<String>();
                // SparseArray.get looks up by key, not position, so the paths are expected under
                // keys 0 to size()-1.
                for (int index = 0; index < ssp.size(); index++) {
                    list.add(ssp.get(index));
                }
                Intent intent = new Intent(this, ScenePreviewActivity.class);
                intent.putExtra("scene_preview_type", 1);
                intent.putExtra("scene_theme_id", curScene.themeId);
                intent.putStringArrayListExtra("scene_preview_path", list);
                intent.putExtra("installType", curScene.installType);
                startActivity(intent);
            }
        } else if (curScene.installType == SimpleScene.InstallType.APK) {
            ArrayList<String> list = new ArrayList<String>();
            try {

                // Preview names come from the format string with indices 0 to PREVIEW_COUNT-1; the
                // package name is passed so the preview screen can find them.
                for (int i = 0; i < SimpleScene.PREVIEW_COUNT; i++) {
                    list.add(String.format(SimpleScene.PREVIEW_NAME_FORMAT, i));
                }
                if (list.size() > 0) {
                    Intent intent = new Intent(this, ScenePreviewActivity.class);
                    intent.putExtra("scene_preview_type", 1);
                    intent.putExtra("scene_theme_id", curScene.themeId);
                    intent.putExtra("installType", curScene.installType);
                    intent.putStringArrayListExtra("extra_preview_pic_name_list", list);
                    intent.putExtra("extra_package_name", curScene.packageName);
                    startActivity(intent);
                }
            } catch (Exception e) {
                Log.w(TAG,
                        "get preview resource id failed!" + e.getMessage());
            }
        }
    }

    /**
     * 应用场景
     *
     * @param curScene 当前场景
     */
    final void applyScene(SimpleScene curScene) {
        if (curScene != null) {
            // Applying the scene that is already current only shows a toast; the analytics event
            // below is sent in both cases.
            if (HomeSceneUtil.getInstance(getApplicationContext()).getCurrentSceneId().equals(curScene.sceneId)) {
                ToastUtils.showLong(getApplicationContext(),
                        R.string.scene_msg_multip_apply);
            } else {
                SceneOperator.getInstance().applyScene(curScene, this);
            }
            HiAnalytics.submitEvent(this, 61701801, "1");
        }
    }

    @Override
    public void onSceneDownloadStart(SimpleScene scene) {
        postUiMessage(MSG_DOWNLOAD_START);
    }

    @Override
    public void onSceneDownloadSuccess(SimpleScene scene) {
        // Marked downloaded before the refresh messages, so the reloaded local list sees the new
        // state.
        SimpleSceneDataModel.getInstance().markDownloaded(scene.sceneId);
        postUiMessage(MSG_DISMISS_PROGRESS);
        postUiMessage(MSG_LOCAL_REFRESH);
    }

    @Override
    public void onSceneDownloadFailed(final SimpleScene curScene2,
                                      final SceneStateEnum state) {
        postUiMessage(MSG_DISMISS_PROGRESS);
        // Only these four states show an error; any other failure state just closes the progress
        // dialog.
        switch (state) {
            case FAILED:
                postUiMessage(MSG_ERROR_FAILED);
                break;
            case ERROR_NO_SDCARD:
                postUiMessage(MSG_ERROR_NO_SDCARD);
                break;
            case ERROR_SCENE_NOT_EXITS:
                postUiMessage(MSG_ERROR_NOT_FOUND);
                break;
            case ERROR_SCENE_INVALID:
                postUiMessage(MSG_ERROR_INVALID);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSceneDownloading(SimpleScene scene) {
    }

    final void downloadScene(SimpleScene curScene) {
        // Refused only when Wi-Fi is off and the scene's package is not installed. Example: on
        // mobile data with the package already installed, the download still goes ahead.
        if (!NetworkUtils.isWifiEnabled()
                && !AppUtil.isAppInstalled(getApplicationContext(),
                curScene.packageName)) {
            postUiMessage(MSG_ERROR_NETWORK_APK);
            return;
        }
        SceneOperator.getInstance().downloadScene((Context) this, curScene, (SceneStateListener) this);
    }

    @Override
    public void onSceneApplyStart(SimpleScene scene) {
        postUiMessage(MSG_APPLY_START);
    }

    @Override
    public void onSceneApplySuccess(SimpleScene scene) {
        postUiMessage(MSG_DISMISS_PROGRESS);
        postUiMessage(MSG_LOCAL_REFRESH);
        // Arms the one-shot page action, so the next page selection runs onPageSelectedAction
        // again.
        pendingPageSelect = true;
    }

    @Override
    public void onSceneApplyFailed(SimpleScene scene, SceneStateEnum state) {
        postUiMessage(MSG_DISMISS_PROGRESS);
    }

    @Override
    public void onSceneInstallStart(SceneInstallItem item) {
        postUiMessage(MSG_INSTALL_START);
    }

    @Override
    public void onSceneInstallSuccess(SceneInstallItem item) {
        postUiMessage(MSG_DISMISS_PROGRESS);
        postUiMessage(MSG_LOCAL_REFRESH);
        pendingPageSelect = true;
    }

    @Override
    public void onSceneInstallFailed(SceneInstallItem item, SceneOperator.SceneOperationException exception) {
        postUiMessage(MSG_DISMISS_PROGRESS);
        // NO_SDCAR maps to the no-storage message and OTHER to the general failure; other values
        // show nothing beyond closing progress.
        switch (exception) {
            case NO_SDCAR:
                postUiMessage(MSG_ERROR_NO_SDCARD);
                break;
            case OTHER:
                postUiMessage(MSG_ERROR_FAILED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View v,
                            final int position, final long id) {
        if (parent == localGrid) {
            Dialog d = createOperateDialog(v,
                    (SimpleScene) localAdapter.getScene(position));
            if (d != null) {
                d.show();
            }
        }

        if (parent == onlineGrid) {
            // Online details need a network; offline taps only post the no-network message.
            if (NetworkUtils.isNetworkAvailable(this)) {
                Intent intent = new Intent();
                SimpleScene onlineItem = ((SimpleScene) onlineAdapter
                        .getScene(position));
                intent.putExtra("com.nd.hilauncherdev.scene.shop.detail.sceneId",
                        onlineItem.sceneId);
                intent.putExtra("com.nd.hilauncherdev.scene.shop.detail.resId",
                        onlineItem.resId);
                intent.setClass(this, SceneShopDetailActivity.class);
                // Request code 33 is the one onActivityResult checks before refreshing.
                startActivityForResult(intent, 33);
            } else {
                postUiMessage(MSG_NO_NETWORK);
            }
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View v,
                                   final int position, final long id) {
        if (parent == localGrid) {
            Dialog d = createOperateDialog(v,
                    (SimpleScene) localAdapter.getScene(position));
            if (d != null) {
                d.show();
            }
        }
        // Always consumes the long press, including on the online grid, where nothing happens.
        return true;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
        if (view == onlineGrid) {
            DebugLog.debug(TAG, "OnlineGridView : onScroll");
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view,
                                     final int scrollState) {
        if (view == onlineGrid) {

            DebugLog.debug(TAG,
                    "OnlineGridView : onScrollStateChanged : scrollState-->"
                            + scrollState);
            // Loads the next page on any scroll state change while no load is running, pages
            // remain, and the last adapter item is visible. Example: with 9 items loaded, a last
            // visible position of 8 triggers it.
            if (onlineLoading == false
                    && onlineLoadDone == false
                    && view.getLastVisiblePosition() == onlineAdapter
                    .getCount() - 1) {
                requestOnlineScenes();
            }
        }
    }

    /**
     * 是否已经在线
     *
     * @return true->是
     */
    private boolean canRequestOnline() {
        // Overwrites the loading flag with the online check, so when offline the flag ends up
        // false and a later scroll or retry can try again.
        onlineLoading = SceneOperator.getInstance().isOnline();
        if (!onlineLoading) {
            postUiMessage(MSG_ONLINE_FAILED);
        }
        return onlineLoading;
    }

    /**
     * 请求在线场景
     */
    private void requestOnlineScenes() {
        postUiMessage(MSG_ONLINE_LOADING);
        // Set before the online check so scroll events cannot start a second request in between.
        onlineLoading = true;
        if (canRequestOnline()) {
            // Removing first keeps at most one timeout pending across repeated requests.
            uiHandler.removeCallbacks(onlineTimeoutTask);
            uiHandler.postDelayed(onlineTimeoutTask, REQUEST_TIMEOUT_MS);
            // Asks for page onlinePageIndex of onlinePageSize items; the index advances only in
            // onPageRequestFinished.
            OnlineSceneRequester.getInstance().requestScenes(this, onlinePageIndex, onlinePageSize);
            if (!onlineRequested) {
                onlineRequested = true;
            }
            DebugLog.debug(TAG, "OnlineSceneQueuester");
        } else {
            postUiMessage(MSG_ONLINE_FAILED);
            postUiMessage(MSG_NO_NETWORK);
        }
    }

    @Override
    public void onPageRequestFinished() {
        // 一页数据请求完成
        SimpleSceneDataModel.getInstance().refreshScenes();
        onlineLoading = false;
        // The index is incremented before multiplying. Example: after the first page the index is
        // 1, and fewer than 9 scenes means done. With 9 scenes the next page is requested, and a
        // total of 13 is then below 18, so loading stops.
        onlineLoadDone = SimpleSceneDataModel.getInstance().getCount() < ++onlinePageIndex * onlinePageSize;
    }

    @Override
    public void onSceneReceived(String uuid) {
        // Any received scene counts as a reply and cancels the timeout.
        uiHandler.removeCallbacks(onlineTimeoutTask);

        SimpleScene curScene = SimpleSceneDataModel.getInstance().getScene(uuid);
        SimpleSceneDataModel.getInstance().addOnlineScene(curScene);
    }

    @Override
    public void onRequestComplete() {
        postUiMessage(MSG_ONLINE_REFRESH);
    }

    @Override
    public void onRequestFailed() {
        postUiMessage(MSG_ONLINE_FAILED);
    }

    /**
     * Every message goes through uiHandler, which handles them in posting order.
     */
    private void postUiMessage(int what) {
        uiHandler.sendMessage(uiHandler.obtainMessage(what));
    }

    /**
     * 显示进度框，3秒后自动关闭
     *
     * @param string 提示文字
     */
    void showProgress(String string) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("");
        }
        // The message is replaced on each call, and the dialog cannot be dismissed by the user.
        progressDialog.setMessage(string);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Rescheduled on every call, so the dialog closes 3000 ms after the most recent call.
        uiHandler.removeCallbacks(dismissProgressTask);
        uiHandler.postDelayed(dismissProgressTask, 3000);
    }

    final void dismissProgress() {
        // Null-checked because onDestroy calls this even when no progress was ever shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    void showToast(int resString) {
        ToastUtils.show(this, resString);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The menu key is consumed on every page but the first, so it reaches default handling
        // only on the local page.
        if (keyCode == KeyEvent.KEYCODE_MENU
                && contentPager.getCurrentScreen() != 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 opens dialog 0 in onOptionsItemSelected.
        menu.add(0, 1, 0, getResources().getString(
                R.string.scene_add_local_scene));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case 1:
                showDialog(0);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public Dialog onCreateDialog(int id) {
        Dialog d = null;
        String title = getResources().getString(R.string.scene_select_scene);
        switch (id) {
            case 0:
                // Browses from the external storage root and lists only files that localFileFilter
                // accepts.
                d = new FileBrowserDialog(this, title,
                        Environment.getExternalStorageDirectory().toString(),
                        localFileFilter);
                break;
            default:
                d = super.onCreateDialog(id, null);
        }
        return d;
    }

    @Override
    public Object onClickFile(View view, Object file) {
        String filePath = file.toString();
        // The chosen path is handed to the importer with this activity as listener; the null
        // return carries no result.
        SceneOperator.getInstance().importScene(filePath, this);
        return null;
    }

    @Override
    public void onRetry() {
        requestOnlineScenes();
    }

    @Override
    public void onPageSelected(int page) {
        // One-shot: the page action runs only while pendingPageSelect is set. currentPage is
        // updated afterwards, so the action compares against the previous page.
        if (pendingPageSelect) {
            onPageSelectedAction(page);
            pendingPageSelect = false;
        }
        currentPage = page;
    }

    private void onPageSelectedAction(int pageIndex) {
        switch (pageIndex) {
            case 0:
                // Local Page
                DebugLog.debug(TAG, " select page on Local Scene");
                // Selecting the local page posts the online loading code.
                postUiMessage(MSG_ONLINE_LOADING);
                break;
            case 1:
                // Online Page
                DebugLog.debug(TAG, " select page on Online Scene");
                // Requests only when arriving from another page, not when the same page is
                // selected again.
                if (currentPage != pageIndex) {
                    requestOnlineScenes();
                }
                break;
            default:
                break;
        }
    }
}
