/*
 * Shows the detail page of one online scene and drives its download, delete and apply actions.
 * onCreate binds the views, reads a scene id and resource id from the launching intent and starts
 * LoadSceneTask in the background. parseSceneDetail fills currentScene from the JSON reply and
 * copies it into SimpleSceneDataModel. onSceneLoaded then works out the previous and next scenes
 * and posts MSG_SCENE_LOADED. Downloader, operator and receiver callbacks post message codes to
 * uiHandler or call the show*State helpers. Each show*State helper makes one of three layouts
 * (start, progress, completed) visible and hides the other two, while currentScene, activeSceneId
 * and paused carry the state between calls.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.scene.SceneStateEnum;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Passed as the SceneStateListener to SceneOperator's apply and delete calls, so the apply and
 * delete outcomes come back through the onScene* methods below.
 */
public class SceneShopDetailActivity extends Activity implements View.OnClickListener, SceneDownloadListener, SceneStateListener {


    public static final String TAG = "SceneShopDetailActivity";

    /**
     * Message codes sent through postMessage to uiHandler. The handler reacts to them, so this
     * class only chooses which code to post.
     */
    public static final int MSG_SCENE_LOADED = 1;
    public static final int MSG_PREPARED = 2;
    public static final int MSG_DOWNLOADING = 3;
    public static final int MSG_STATE_CHANGED = 4;
    public static final int MSG_DOWNLOAD_DONE = 5;
    public static final int MSG_NETWORK_ERROR = 6;
    public static final int MSG_NO_SDCARD = 7;
    public static final int MSG_APPLY_BUSY = 8;
    public static final int MSG_NO_NETWORK_ALERT = 9;
    public static final int MSG_FAILED = 16;
    public static final int MSG_SCENE_NOT_FOUND = 17;
    public static final int MSG_SCENE_INVALID = 18;


    /**
     * The scene on screen. It is never reassigned here: loading another scene, parsing and
     * download callbacks all mutate this one object.
     */
    SimpleScene currentScene = new SimpleScene();
    /**
     * 已下载完成、可应用的场景ID
     */
    private String activeSceneId = "-1";
    /**
     * Each receiver gets this activity so it can call back into it. All three are registered in
     * onCreate and unregistered in onDestroy.
     */
    private DownloadStateReceiver downloadStateReceiver = new DownloadStateReceiver(this);
    private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
    private BroadcastReceiver apkLoadedReceiver = new ApkLoadedReceiver(this);

    /**
     * Becomes true once the content replaces the loading layout. resetLoadingState clears it so
     * the next updateDownloadState swaps the layouts back.
     */
    private boolean loaded = false;
    /**
     * Selects what downloadControlButton does in toggleDownload. While it is true,
     * onDownloadProgress leaves the UI untouched.
     */
    private boolean paused = false;
    /**
     * Set after a successful delete or an APT install; exitPage then returns result code 34 to the
     * caller.
     */
    boolean resultChanged = false;
    String emptyText = "";
    /**
     * Stays -1 in this class, so the check in onDownloadProgress accepts any progress of 0 or
     * more.
     */
    private int lastProgress = -1;
    /**
     * Comes from the "detail_single" intent extra. When true, bindSceneView keeps the previous and
     * next buttons hidden.
     */
    private boolean singleDetail = false;


    private TextView titleText;

    private View backButton;
    private ImageButton previousButton;
    private ImageButton nextButton;

    private ViewGroup loadingLayout;
    private ViewGroup contentScroll;
    private Gallery previewGallery;
    private TextView descriptionText;

    IndicatorView indicator;


    private ViewGroup downloadStartLayout;
    private Button downloadStartButton;

    private View downloadProgressLayout;
    private ProgressBar progressBar;
    private TextView progressMessageText;
    private TextView progressPercentText;
    private ImageButton downloadControlButton;
    private ImageButton downloadCancelButton;

    private ViewGroup downloadCompletedLayout;
    private ImageButton deleteButton;
    private Button applyButton;
    /**
     * Holds (sceneId, resId) of the neighbouring scenes. A field keeps its last value when
     * updateAdjacentScenes finds no scene for it.
     */
    private Pair previousPair;
    private Pair nextPair;

    /**
     * Created on first use and reused afterwards. hideDialogTask closes it 3 seconds after the
     * latest show.
     */
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scene_shop_online_scene_detail);
        initViews();
        bindIntentData();
        // Runs even when bindIntentData has already called exitPage. finish() still leads to
        // onDestroy, and unregisterReceiver throws IllegalArgumentException for a receiver that
        // was never registered.
        registerReceivers();
        SceneOperator.getInstance().init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
    }

    private void registerReceivers() {
        IntentFilter downloadStateFilter = new IntentFilter(
                "com.nd.hilauncherdev.scene.shop.download.state");
        this.registerReceiver(downloadStateReceiver, downloadStateFilter);

        IntentFilter packageFilter = new IntentFilter(
                Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package added and removed broadcasts carry package: URI data, so the filter matches
        // nothing without this scheme.
        packageFilter.addDataScheme("package");
        this.registerReceiver(packageReceiver, packageFilter);

        IntentFilter apkLoadedFilter = new IntentFilter(
                "com.nd.hilauncherdev.scene.apk_loaded_receiver");
        this.registerReceiver(apkLoadedReceiver, apkLoadedFilter);

    }

    private void unregisterReceivers() {
        // Each call expects the matching receiver to be registered, which registerReceivers
        // guarantees because it always runs in onCreate.
        this.unregisterReceiver(downloadStateReceiver);
        this.unregisterReceiver(packageReceiver);
        this.unregisterReceiver(apkLoadedReceiver);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.scene_shop_online_scene_detail_top_title);
        backButton = findViewById(R.id.scene_shop_online_scene_detail_btn_top_back);
        backButton.setOnClickListener(this);

        previousButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_top_previous);
        previousButton.setOnClickListener(this);
        nextButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_top_next);
        nextButton.setOnClickListener(this);

        loadingLayout = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_layout_loading);
        contentScroll = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_root_scrollview);
        indicator = (IndicatorView) findViewById(R.id.scene_shop_online_scene_detail_indicator);
        TextView descTitle = (TextView) findViewById(R.id.scene_shop_online_scene_detail_text_describe);
        // Applies fake bold to the paint and also a bold typeface, so the description heading is
        // drawn bold either way.
        TextPaint tp = descTitle.getPaint();
        tp.setFakeBoldText(true);
        descTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        descriptionText = (TextView) findViewById(R.id.scene_shop_online_scene_detail_text_describe_content);

        downloadStartLayout = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_layout_download_start);
        downloadStartButton = (Button) findViewById(R.id.scene_shop_online_scene_detail_btn_download_start);
        downloadStartButton.setOnClickListener(this);

        downloadProgressLayout = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_layout_download_progress);
        progressBar = (ProgressBar) findViewById(R.id.scene_shop_online_scene_detail_download_progressbar);
        progressMessageText = (TextView) findViewById(R.id.scene_shop_online_scene_detail_progress_text_message);
        progressPercentText = (TextView) findViewById(R.id.scene_shop_online_scene_detail_progress_text_percent);

        downloadControlButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_download_control);
        downloadControlButton.setOnClickListener(this);

        downloadCancelButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_download_cancel);
        downloadCancelButton.setOnClickListener(this);

        downloadCompletedLayout = (ViewGroup) findViewById(R.id.scene_shop_online_scene_detail_layout_download_completed);
        deleteButton = (ImageButton) findViewById(R.id.scene_shop_online_scene_detail_btn_delete);
        deleteButton.setOnClickListener(this);
        applyButton = (Button) findViewById(R.id.scene_shop_online_scene_detail_btn_apply);
        applyButton.setOnClickListener(this);
        previewGallery = (Gallery) findViewById(R.id.scene_shop_online_scene_detail_gallery);
        previewGallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
        previewGallery.setOnItemClickListener(new GalleryItemClickListener(this));
    }


    /**
     * Called before loading a neighbouring scene. It hides the navigation buttons and shows the
     * loading layout until bindSceneView runs again. It also clears loaded, so updateDownloadState
     * will swap the layouts back, and it clears singleDetail.
     */
    private void resetLoadingState() {
        loaded = false;
        paused = false;
        singleDetail = false;

        // Undoes the disabling done by showInstalling, so the buttons work for the next scene.
        downloadControlButton.setClickable(true);
        downloadCancelButton.setClickable(true);

        titleText.setText(getResources().getString(R.string.scene_loading));
        previousButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);

        contentScroll.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        showReadyState();
    }


    /**
     * Every call restarts the 3-second auto-hide. For example, calls at 0 s and 2 s hide the
     * dialog at 5 s, because removeCallbacks drops the earlier 3 s timer.
     */
    void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("");
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
        uiHandler.removeCallbacks(hideDialogTask);
        uiHandler.postDelayed(hideDialogTask, 3000L);
    }

    /**
     * Field initializers run when the object is constructed, before onCreate, so both fields are
     * set before any method uses them even though they are declared after showProgressDialog.
     */
    private Runnable hideDialogTask = new HideDialogTask(this);

    private Handler uiHandler = new DetailMessageHandler(this);

    void showToast(int msg_id) {
        ToastUtils.show(SceneShopDetailActivity.this, msg_id);
    }


    /**
     * 预览的点击处理
     */
    public void openPreview(SimpleScene inputScene, int index) {
        // Reads previews by index from 0 to size-1. This matches the contiguous keys that
        // parseSceneDetail appends, for example {0:"a",1:"b"} becomes ["a","b"]. With no previews,
        // nothing is launched.
        SparseArray<String> arr = inputScene.previews;
        if (arr.size() > 0) {
            ArrayList<String> arrayList = new ArrayList<String>();
            for (int i = 0; i < arr.size(); i++) {
                arrayList.add(arr.get(i));
            }
            Intent intent = new Intent(SceneShopDetailActivity.this,
                    ScenePreviewActivity.class);
            // Hands the preview type 2, the URL list and the tapped position to
            // ScenePreviewActivity so it opens on the image the user tapped.
            intent.putExtra("scene_preview_type", 2);
            intent.putStringArrayListExtra("scene_preview_path", arrayList);
            intent.putExtra("scene_preview_current_screen", index);
            startActivity(intent);
        }

    }

    /**
     * Callbacks route UI work through uiHandler as a message code instead of touching views
     * directly.
     */
    private void postMessage(int what) {
        uiHandler.sendMessage(uiHandler.obtainMessage(what));
    }

    private void bindIntentData() {
        Intent intent = getIntent();

        // A null intent leaves the page showing whatever the layout shows at first. Missing ids
        // close the page at once.
        if (intent != null) {
            String sceneId = intent
                    .getStringExtra("com.nd.hilauncherdev.scene.shop.detail.sceneId");
            String resId = intent
                    .getStringExtra("com.nd.hilauncherdev.scene.shop.detail.resId");
            this.singleDetail = intent.getBooleanExtra("detail_single", false);
            DebugLog.log(TAG, "bindData :: sceneId-->" + sceneId + ", resId-->" + resId);

            if (TextUtils.isEmpty(sceneId)
                    || TextUtils.isEmpty(resId)) {
                exitPage();
                return;
            }
            loadSceneFromServer(sceneId, resId);
        }
    }

    /**
     * Unlike bindIntentData, empty ids here just return. After a resetLoadingState, that leaves
     * the page on the loading layout.
     */
    private void loadScene(String sceneId, String resId) {
        if (TextUtils.isEmpty(sceneId)
                || TextUtils.isEmpty(resId)) {
            return;
        }
        loadSceneFromServer(sceneId, resId);
    }

    /**
     * Navigation wraps around the model's list. With scenes A, B, C and C current, previous
     * becomes B. If findSceneAt yields null for index 3, next falls back to the first scene, A. If
     * the current id is not in the model at all, previous is the last scene and next is the first.
     */
    private void updateAdjacentScenes() {
        String sceneId = currentScene.sceneId;

        SimpleScene previous = getAdjacentScene(sceneId, -1);
        if (previous == null) {
            previous = getLastScene();
        }

        // When the model is empty, both pairs keep the values from the earlier load.
        if (previous != null) {
            previousPair = new Pair(previous.sceneId, previous.resId);
        }

        SimpleScene next = getAdjacentScene(sceneId, 1);
        if (next == null) {
            next = getFirstScene();
        }

        if (next != null) {
            nextPair = new Pair(next.sceneId, next.resId);
        }
    }


    /**
     * Returns null for an id not in the model. Any other index, even one past either end, is
     * passed to findSceneAt as is.
     */
    private SimpleScene getAdjacentScene(String sceneId, int delta) {
        int index = SimpleSceneDataModel.getInstance().indexOf(sceneId);
        return index == -1 ? null : SimpleSceneDataModel.getInstance().findSceneAt(index + delta);
    }

    /**
     * Returns null for an empty model instead of asking for index 0.
     */
    private SimpleScene getFirstScene() {
        int count = SimpleSceneDataModel.getInstance().getCount();
        return count <= 0 ? null : SimpleSceneDataModel.getInstance().getSceneAt(0);
    }

    private SimpleScene getLastScene() {
        int count = SimpleSceneDataModel.getInstance().getCount();
        return count <= 0 ? null : SimpleSceneDataModel.getInstance().getSceneAt(
                count - 1);
    }

    /**
     * Has a side effect: when offline it posts MSG_NETWORK_ERROR itself, so callers only need to
     * leave the page.
     */
    private boolean isNetworkAvailable() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            return true;
        } else {
            postMessage(MSG_NETWORK_ERROR);
            return false;
        }
    }


    private void loadSceneFromServer(final String sceneId, final String resId) {
        // Short-circuit order means the network check, and its error message, only happen for
        // non-empty ids. Being offline closes the page, even when the user was moving to a
        // neighbour.
        if (TextUtils.isEmpty(sceneId)
                || TextUtils.isEmpty(resId)
                || !isNetworkAvailable()) {
            exitPage();
            return;
        }
        // The fetch runs through ThreadUtils.runInBackground instead of on the calling thread.
        // LoadSceneTask receives this activity and both ids.
        ThreadUtils.runInBackground(new LoadSceneTask(this, sceneId, resId));
    }


    /**
     * The title comes from currentScene, while the description and previews come from the
     * fullScene argument. It ends with updateDownloadState, which also reveals the content on the
     * first load.
     */
    final void bindSceneView(final SimpleScene fullScene) {
        titleText.setText(currentScene.name);
        descriptionText.setText(fullScene.description);
        if (singleDetail) {
            previousButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
        ImageGalleryAdapter adapter = new ImageGalleryAdapter(
                this, fullScene.previews);
        previewGallery.setAdapter(adapter);
        // Sizes the page indicator from the adapter's count so it matches the gallery's items.
        indicator.setTotalNumber(adapter.getCount());
        this.updateDownloadState();
    }

    /**
     * 根据已下载列表和正在下载列表等更新下载状态
     */
    final void updateDownloadState() {
        // The downloaded list takes priority over the per-item state. If the id is neither
        // downloaded nor in the model, the page closes. A download that has not started shows the
        // start layout. Otherwise the layout follows the item's DOWNLOADING, PAUSE or COMPLETED
        // state, and any other state leaves the layouts unchanged.
        if (SimpleSceneDataModel.getInstance().isDownloaded(
                currentScene.sceneId)) {
            // 如果已在下载完成列表中
            currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED;
            activeSceneId = currentScene.sceneId;
            showCompletedState();
        } else {
            // 如果不在下载完成列表中
            SimpleScene item0 = SimpleSceneDataModel.getInstance().findScene(
                    currentScene.sceneId);
            if (item0 == null) {
                exitPage();
            } else {
                if (!item0.downloadStarted) {
                    showReadyState();
                } else {
                    int progress = item0.progress;
                    switch (item0.downloadState) {
                        case DOWNLOADING:
                            currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.DOWNLOADING;
                            updateDownloadProgress(progress);
                            break;
                        case PAUSE:
                            currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.PAUSE;
                            // Passes true so the progress layout is made visible as well, since
                            // this path restores the UI from the model.
                            showPausedState(progress, true);
                            break;
                        case COMPLETED:
                            //apt安装
                            if (currentScene.installType == SimpleScene.InstallType.APT) {
                                currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED;
                                activeSceneId = currentScene.sceneId;
                                updateDownloadProgress(100);
                                //apk安装
                            } else if (currentScene.installType == SimpleScene.InstallType.APK) {
                                SimpleSceneDataModel.getInstance().removeDownloading(currentScene.sceneId);
                                showReadyState();
                            }

                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Runs even when exitPage was called above, so the content is revealed just before the
        // activity finishes.
        if (!loaded) {
            loadingLayout.setVisibility(View.INVISIBLE);
            contentScroll.setVisibility(View.VISIBLE);
            loaded = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Each view field is a different object, so at most one branch runs per click even though
        // the checks are separate ifs.
        if (v == backButton) {
            exitPage();
        }
        if (v == previousButton) {
            onPreviousClicked();
        }
        if (v == nextButton) {
            onNextClicked();
        }
        if (v == downloadStartButton) {
            startDownload();
        }
        if (v == downloadControlButton) {
            toggleDownload();
        }
        if (v == downloadCancelButton) {
            cancelDownload();
        }
        if (v == deleteButton) {
            deleteScene();
        }
        if (v == applyButton) {
            applyScene();
        }
    }

    private void onPreviousClicked() {
        // The UI is reset first. With a null previousPair, the page stays on the loading layout
        // with the navigation buttons hidden.
        resetLoadingState();
        if (previousPair != null) {
            loadScene((String) previousPair.first,
                    (String) previousPair.second);
        }
    }

    private void onNextClicked() {
        resetLoadingState();
        if (nextPair != null) {
            loadScene((String) nextPair.first,
                    (String) nextPair.second);
        }
    }

    private void startDownload() {
        // The downloader gets the model's entry, not currentScene. If the model has no entry, the
        // click does nothing. The texts read "please wait" until the first progress callback
        // arrives.
        SimpleScene item = SimpleSceneDataModel.getInstance().findScene(
                currentScene.sceneId);
        if (item != null) {
            progressMessageText
                    .setText(getResources().getString(R.string.scene_shop_process));
            progressPercentText.setText(getResources().getString(R.string.scene_please_wait));
            paused = false;
            currentScene.downloadStarted = true;
            OnlineSceneDownloader.getInstance().startDownload(item);
        }
    }

    private void toggleDownload() {
        // A pause that the downloader refuses leaves the UI and paused unchanged. A successful
        // pause passes -1, so the bar keeps its value and the progress layout stays as it is.
        if (!paused) {
            boolean result = OnlineSceneDownloader.getInstance().pauseDownload(
                    currentScene);
            if (result) {
                showPausedState(-1, false);
            }
        } else {
            // Resuming goes through startDownload, which clears paused. The pause icon is then
            // restored here.
            startDownload();

            progressMessageText
                    .setText(getResources().getString(R.string.scene_shop_process));
            progressPercentText.setText(getResources().getString(R.string.scene_please_wait));
            downloadControlButton
                    .setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.scene_shop_detail_btn_pause));
            paused = false;
        }
    }

    private void showPausedState(int percent, boolean shouldShow) {
        progressMessageText
                .setText(getResources().getString(R.string.scene_shop_pause));
        progressPercentText.setText("");
        // A negative percent means the bar is left as it is.
        if (percent >= 0) {
            progressBar.setProgress(percent);
        }
        downloadControlButton.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.scene_shop_detail_btn_download));
        currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.PAUSE;
        paused = true;
        if (shouldShow) {
            showDownloadingState();
        }
    }

    private void cancelDownload() {
        boolean result = OnlineSceneDownloader.getInstance().resetDownload(
                currentScene);
        // paused is set to true after the reset so that later progress callbacks are ignored by
        // onDownloadProgress until startDownload clears it again. A refused reset changes nothing.
        if (result) {
            paused = true;
            progressMessageText.setText(getResources().getString(
                    R.string.scene_shop_process));
            progressPercentText.setText(getResources().getString(R.string.scene_please_wait));
            progressBar.setProgress(0);
            currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;

            showReadyState();
        }
    }

    private void applyScene() {
        Context context = getApplicationContext();
        String homeSceneId = HomeSceneUtil.getInstance(context).getCurrentSceneId();

        // Acts on activeSceneId, the downloaded scene, not on currentScene. Applying the scene
        // that is already on the home screen only shows a toast.
        if (homeSceneId.equals(activeSceneId)) {
            ToastUtils.show(context, R.string.scene_msg_multip_apply);
        } else {
            SceneOperator.getInstance().applyScene(activeSceneId, this);
        }


        // The analytics event is submitted on both branches, including the toast case.
        HiAnalytics.submitEvent(this, 61701801, "2");
    }

    @Override
    public void onSceneApplyStart(SimpleScene scene) {
        postMessage(MSG_PREPARED);
    }

    @Override
    public void onSceneApplySuccess(SimpleScene scene) {
        postMessage(MSG_STATE_CHANGED);
    }

    @Override
    public void onSceneApplyFailed(SimpleScene scene, SceneStateEnum sse) {
        postMessage(MSG_STATE_CHANGED);
        // MSG_STATE_CHANGED is posted first, and messages sent without delay to one handler are
        // processed in posting order, so the reason-specific message follows it. Any other reason
        // only posts the state change.
        switch (sse) {
            case ERROR_NO_SDCARD:
                postMessage(MSG_NO_SDCARD);
                break;
            case ERROR_SCENE_NOT_EXITS:// 场景不存在
                postMessage(MSG_SCENE_NOT_FOUND);
                break;
            case ERROR_SCENE_INVALID:// 场景无效
                postMessage(MSG_SCENE_INVALID);
                break;
            case FAILED:// 失败
                postMessage(MSG_FAILED);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSceneStateChanged(SimpleScene scene) {

    }

    private void deleteScene() {
        // A scene that SceneOperator reports as in use blocks the delete and shows the busy
        // message.
        if (SceneOperator.getInstance().isSceneInUse(activeSceneId)) {
            postMessage(MSG_APPLY_BUSY);
            return;
        }

        // When offline and the scene's package is not installed, the alert is posted, and the
        // delete call below still runs.
        if (!NetworkUtils.isNetworkAvailable(this) &&
                !AppUtil.isAppInstalled(getApplicationContext(), currentScene.packageName)) {
            postMessage(MSG_NO_NETWORK_ALERT);

        }

        SceneOperator.getInstance().deleteScene(SceneShopDetailActivity.this, currentScene, (SceneStateListener) this);
    }

    @Override
    public void onSceneDeleteStart(SimpleScene scene) {
        postMessage(MSG_DOWNLOADING);
    }

    /**
     * Two messages are posted in order, and resultChanged makes exitPage return code 34.
     */
    @Override
    public void onSceneDeleted(SimpleScene scene) {
        postMessage(MSG_DOWNLOAD_DONE);
        postMessage(MSG_STATE_CHANGED);
        resultChanged = true;
    }

    @Override
    public void onSceneDeleteFailed(SimpleScene scene) {
        postMessage(MSG_STATE_CHANGED);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeats of a held key. Going through exitPage lets the
        // result code be set.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitPage() {
        // Without setResult, the caller receives Android's default result, RESULT_CANCELED.
        if (resultChanged) {
            this.setResult(34);
        }
        this.finish();
    }

    private void showReadyState() {
        downloadStartLayout.setVisibility(View.VISIBLE);
        downloadProgressLayout.setVisibility(View.INVISIBLE);
        downloadCompletedLayout.setVisibility(View.INVISIBLE);
    }

    private void showDownloadingState() {
        downloadProgressLayout.setVisibility(View.VISIBLE);
        downloadStartLayout.setVisibility(View.INVISIBLE);
        downloadCompletedLayout.setVisibility(View.INVISIBLE);
    }

    private void updateDownloadProgress(int percent) {
        // At 100 the installing texts replace the percentage and both buttons are disabled. Below
        // 100, for example 42, the bar shows 42, the text reads "42%" and the button shows the
        // pause icon. Both cases show the progress layout.
        if (percent == 100) {
            showInstalling();
        } else {
            progressBar.setProgress(percent);
            progressMessageText
                    .setText(getResources().getString(R.string.scene_shop_process));
            progressPercentText.setText(percent + "%");
            downloadControlButton
                    .setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.scene_shop_detail_btn_pause));
            downloadControlButton.setClickable(true);
            downloadCancelButton.setClickable(true);
        }
        showDownloadingState();
    }


    private void showCompletedState() {
        downloadCompletedLayout.setVisibility(View.VISIBLE);
        downloadStartLayout.setVisibility(View.INVISIBLE);
        downloadProgressLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Re-enables the buttons that showInstalling disabled, besides resetting the state and layout.
     */
    final void resetToReady() {
        currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;
        downloadControlButton.setClickable(true);
        downloadCancelButton.setClickable(true);
        showReadyState();
    }

    void onDownloadProgress(int progress) {
        // Progress is recorded even while paused. Only the UI update is skipped.
        currentScene.progress = progress;
        if (!paused) {
            currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.DOWNLOADING;
            // -1 skips the bar but still shows the progress layout. A progress of 0 sets the bar
            // and leaves the percent text empty.
            if (progress != -1 && progress > lastProgress) {
                progressBar.setProgress(progress);
                String percentText = progress > 0 ? progress
                        + "%" : "";
                progressPercentText.setText(percentText);
            }
            showDownloadingState();
            // At 100, the installing texts override the "100%" just written.
            if (progress == 100) {
                showInstalling();
            }
        }
    }

    private void showInstalling() {
        progressMessageText.setText(getResources().getString(R.string.scene_please_wait));
        progressPercentText.setText(getResources().getString(R.string.scene_shop_installing));
        // Disabling control and cancel stops a pause or cancel during installation. resetToReady,
        // updateDownloadProgress below 100 and resetLoadingState turn them back on.
        downloadControlButton.setClickable(false);
        downloadCancelButton.setClickable(false);
    }

    /**
     * Updates the state field only. No view changes here.
     */
    final void markPaused() {
        currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.PAUSE;
    }

    final void onInstallCompleted(String sceneId, String path, String packageName, String activityName) {
        // For APT, the install location and entry point are stored on currentScene, and
        // activeSceneId takes the sceneId argument, which applyScene and deleteScene then use. APK
        // mirrors the APK branch of updateDownloadState. Other install types change nothing.
        if (currentScene.installType == SimpleScene.InstallType.APT) {
            this.currentScene.path = path;
            this.currentScene.packageName = packageName;
            this.currentScene.activityName = activityName;
            currentScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED;
            this.resultChanged = true;
            activeSceneId = sceneId;
            downloadControlButton.setClickable(false);
            downloadCancelButton.setClickable(false);
            showCompletedState();
        } else if (currentScene.installType == SimpleScene.InstallType.APK) {
            SimpleSceneDataModel.getInstance().removeDownloading(currentScene.sceneId);
            showReadyState();
        }
    }

    private String getScenePath(String sceneId) {
        return SceneOperator.getInstance().getScenePath(sceneId);
    }

    /**
     * The neighbours are computed before MSG_SCENE_LOADED is posted, so previousPair and nextPair
     * reflect this scene by the time the content is shown.
     */
    final void onSceneLoaded() {
        updateAdjacentScenes();
        // 显示场景内容
        postMessage(MSG_SCENE_LOADED);
    }

    /**
     * Posts the error message and then finishes the page.
     */
    final void onLoadFailed() {
        postMessage(MSG_NETWORK_ERROR);
        exitPage();
    }

    /**
     * Expects {"Result": {"resName", "resDesc", "preview": [urls]}}. A missing key makes getString
     * or getJSONArray throw, and the exception is caught, so the method returns false. If the
     * preview array is missing, name and description may already be updated.
     */
    boolean parseSceneDetail(JSONObject jo) {
        boolean result = false;

        try {
            jo = jo.getJSONObject("Result");
            DebugLog.log(TAG, jo.toString());
            String title = jo.getString("resName");
            String desc = jo.getString("resDesc");
            currentScene.name = title;
            currentScene.description = desc;

            JSONArray preview = jo.getJSONArray("preview");
            if (currentScene.previews != null) {
                currentScene.previews.clear();
            } else {
                currentScene.previews = new SparseArray<String>();
            }
            // Keys run 0..n-1 in array order. For example, ["a","b"] becomes {0:"a",1:"b"}, which
            // openPreview and syncSceneToModel rely on.
            for (int i = 0; i < preview.length(); i++) {
                String url = preview.getString(i);
                currentScene.previews.append(i, url);
            }
            syncSceneToModel();
            result = true;
        } catch (Exception jex) {
            jex.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the parsed fields into the model's entry with the same sceneId. If the model has no
     * such entry, nothing is copied.
     */
    private void syncSceneToModel() {
        if (currentScene != null) {
            SimpleScene item = SimpleSceneDataModel.getInstance().findScene(
                    currentScene.sceneId);
            if (item != null) {
                item.name = currentScene.name;
                item.description = currentScene.description;

                if (item.previews != null) {
                    item.previews.clear();
                } else {
                    item.previews = new SparseArray<String>();
                }
                // Reads by index 0..size-1, relying on the contiguous keys written by
                // parseSceneDetail.
                for (int i = 0; i < currentScene.previews.size(); i++) {
                    String preview = currentScene.previews.get(i);
                    item.previews.append(i, preview);
                }
                item.extraInfo = currentScene.extraInfo;

            }

        }
    }


}
