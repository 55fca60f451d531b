package com.nd.hilauncherdev.launcher;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.DeleteZone;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.screens.NavigationContainer;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarConfig;
import com.nd.hilauncherdev.launcher.support.DesktopLockManager;
import com.nd.hilauncherdev.launcher.support.LauncherAppWidgetHost;
import com.nd.hilauncherdev.launcher.touch.TouchController;
import com.nd.hilauncherdev.launcher.view.BaseDeleteZoneTextView;
import com.nd.hilauncherdev.launcher.view.PageIndicator;
import com.nd.hilauncherdev.launcher.view.PopupLayer;
import com.nd.hilauncherdev.launcher.view.icon.ui.extension.IconExtensionManager;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.scene.controller.SceneController;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's core. onCreate builds the layers (screens with the navigation page, dock,
 * page dots, delete zone, popups), runs the subclass hooks in order (themes, listeners, wallpaper
 * and finger effect, icon callbacks; first-run set-up or upgrade steps), then loads the
 * favorites and puts them on the screens and the dock.
 */
public abstract class BaseLauncher extends Activity implements View.OnClickListener, View.OnLongClickListener {
    private static final String KEY_SCREEN = "launcher.current_screen";
    /** The extended default layout: more dock rows, the camera on dock page 1. */
    public static boolean isExtendedLayout;
    /** The default style; false for the flat one. */
    public static boolean isDefaultMode = true;

    public DragLayer launcherLayout;
    public NavigationContainer navigationContainer;
    public Workspace workspaceView;
    public FrameLayout bottomContainer;
    public MagicDockbar dockbar;
    public PageIndicator indicatorController;
    public PopupLayer popupLayer;
    public BaseDragController dragController;
    /** Where dropped drawer apps are looked up: the package manager. */
    protected PackageManager appDataSource;
    public boolean drawerEnabled = true;
    public boolean translucentStatusBar;
    public boolean dockbarTextChanged;
    public final DesktopLockManager desktopLockManager = new DesktopLockManager(this);
    private DeleteZone deleteZone;
    private View statusBarBackground;
    private View tipView;
    private LauncherAppWidgetHost appWidgetHost;
    private final List<LauncherWidgetListener> widgetListeners = new ArrayList<LauncherWidgetListener>();
    private final SpannableStringBuilder typedKeys = new SpannableStringBuilder();
    private Bundle savedState;
    private boolean restoring;
    private boolean firstCreated;
    private boolean waitingForResult;
    private boolean workspaceLoaded;
    private boolean workspaceReloadNeeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        restoring = savedInstanceState != null;
        onPrepare();
        initThemes();
        setupViews();
        initListeners();
        initWallpaperAndFinger();
        initIconCallbacks();
        AppSettings settings = AppSettings.getInstance();
        if (settings.isFirstLaunch()) {
            onLauncherReady();
        } else if (settings.isUpgradePending()) {
            handleUpgrade();
            settings.setUpgradePending(false);
        }
        bindItems();
        scheduleDelayedTasks();
        checkLockScreen();
        restoring = false;
    }

    /** Window set-up before any view: no title, the wallpaper behind, a see-through status bar if wanted. */
    protected void onPrepare() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (translucentStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void setupViews() {
        appDataSource = getPackageManager();
        appWidgetHost = new LauncherAppWidgetHost(this);
        launcherLayout = new DragLayer(this);
        navigationContainer = new NavigationContainer(this);
        workspaceView = new Workspace(this);
        navigationContainer.setWorkspace(workspaceView);
        launcherLayout.addView(navigationContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bottomContainer = new FrameLayout(this);
        dockbar = new MagicDockbar(this);
        bottomContainer.addView(dockbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DockbarConfig.getDockbarHeight(), Gravity.BOTTOM));
        indicatorController = new PageIndicator(this);
        bottomContainer.addView(indicatorController, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DockbarConfig.getDockbarHeight() / 8, Gravity.TOP));
        launcherLayout.addView(bottomContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DockbarConfig.getDockbarHeight(), Gravity.BOTTOM));

        popupLayer = new PopupLayer(this);
        launcherLayout.addView(popupLayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        statusBarBackground = new View(this);
        statusBarBackground.setVisibility(View.GONE);
        launcherLayout.addView(statusBarBackground, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.status_bar_height), Gravity.TOP));
        setContentView(launcherLayout);

        deleteZone = createDeleteZone();
        dragController = (BaseDragController) createTouchController();
        launcherLayout.setTouchController(dragController);
        navigationContainer.reloadNavigation();
        onLayoutChanged();
    }

    /** The drag controller takes drops on the screens, the dock and the delete zone. */
    void initListeners() {
        dragController.addDropTarget(workspaceView);
        dragController.addDropTarget(dockbar);
        if (deleteZone != null) {
            dragController.addDropTarget(deleteZone);
            dragController.addDragListener(deleteZone);
        }
    }

    /** The system wallpaper shows behind the screens. */
    void initWallpaperAndFinger() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
    }

    /**
     * Loads the favorites (the database is made from the default layout on first run) and puts
     * each item on its screen or dock page; folders show their title, widgets their view.
     */
    void bindItems() {
        int currentScreen = workspaceView.getCurrentScreen();
        workspaceView.removeAllViews();
        dockbar.removeAllViews();
        int screens = 1;
        for (ItemInfo item : LauncherModel.loadItems(this)) {
            View view;
            if (item instanceof FolderInfo) {
                view = createFolderIcon(null, (FolderInfo) item);
            } else if (item instanceof ShortcutInfo) {
                view = ShortcutFactory.createShortcutView(this, (ShortcutInfo) item);
            } else if (item instanceof LauncherWidgetInfo) {
                view = createItemView(item);
            } else {
                view = null;
            }
            if (view == null) {
                continue;
            }
            if (item.container == -101) {
                dockbar.addInDock(view, item.screen, item.cellX);
            } else if (item.container == -100) {
                workspaceView.addInScreen(view, item.screen, item.cellX, item.cellY, item.spanX, item.spanY);
                screens = Math.max(screens, item.screen + 1);
            }
        }
        while (workspaceView.getChildCount() < screens) {
            workspaceView.addScreen();
        }
        workspaceView.setCurrentScreen(workspaceLoaded ? currentScreen
                : savedState != null && savedState.containsKey(KEY_SCREEN)
                ? savedState.getInt(KEY_SCREEN) : workspaceView.getDefaultScreen());
        workspaceLoaded = true;
    }

    /** Tags the view with its item and lets the launcher take its clicks and long presses. */
    public void registerItemView(ItemInfo info, View view) {
        view.setTag(info);
        view.setOnLongClickListener(this);
        if (!(info instanceof LauncherWidgetInfo) || info instanceof CustomItemInfo) {
            view.setOnClickListener(this);
        }
        if (info instanceof FolderInfo) {
            ((FolderInfo) info).view = view;
        }
    }

    /** The view of a folder: its icon and title. */
    public View createFolderIcon(CellLayout screen, FolderInfo info) {
        FolderIconTextView view = new FolderIconTextView(this);
        view.setText(info.title);
        view.setIcon(getResources().getDrawable(R.drawable.file_browser_folder48));
        registerItemView(info, view);
        return view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        appWidgetHost.startListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstCreated || dockbarTextChanged) {
            firstCreated = false;
            dockbarTextChanged = false;
            updateDockbarLayout();
        }
        if (workspaceReloadNeeded) {
            workspaceReloadNeeded = false;
            bindItems();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SCREEN, workspaceView.getCurrentScreen());
    }

    /** Normal layout: the dock at the bottom (taller by a title line when titles show), the screens above. */
    protected void onLayoutChanged() {
        int title = dockbar.isShowAppTitle() ? DockbarConfig.getTitleHeight(this) : 0;
        bottomContainer.setVisibility(View.VISIBLE);
        dockbar.getLayoutParams().height = DockbarConfig.getDockbarHeight() + title;
        bottomContainer.getLayoutParams().height = DockbarConfig.getDockbarHeight() + title;
        workspaceView.setContentHeight(CellLayoutConfig.getWorkspaceHeight() - title);
        launcherLayout.requestLayout();
    }

    /** A scene without a dock: the screens take its place. */
    protected void applyFullSceneLayout() {
        bottomContainer.setVisibility(View.GONE);
        workspaceView.setContentHeight(CellLayoutConfig.getWorkspaceHeight() + DockbarConfig.getDockbarHeight());
    }

    /** The edit panel or scene came or went: the page dots follow. */
    public void onScreenStateChanged() {
        indicatorController.refresh();
    }

    public void updateNavigationIndex() {
        indicatorController.invalidate();
    }

    /** The drawer (or a panel like it) covers the desktop: no drag goes on and the page dots go. */
    public void onDrawerOpened() {
        dragController.cancelDrag();
        indicatorController.setVisibility(View.INVISIBLE);
    }

    public void onDrawerClosed() {
        indicatorController.setVisibility(View.VISIBLE);
    }

    /** A folder opens: a drag stops; it may open unless the desktop is being edited. */
    public boolean onFolderOpened(FolderInfo folderInfo) {
        dragController.cancelDrag();
        return !workspaceView.isOnEditMode();
    }

    /** Before home shows its menu: no drag runs and no system panel stays open. */
    protected void prepareHomeMenu() {
        dragController.cancelDrag();
        getWindow().closeAllPanels();
    }

    /** Brings the desktop to the front to point out one of its items. */
    public void prepareForLocate() {
        closeFolder();
        navigationContainer.snapToWorkspace();
    }

    protected void closePopupWindows() {
        popupLayer.removeAllViews();
        dismissMenus();
    }

    public boolean isWidgetPanelShown() {
        return popupLayer.isShowing();
    }

    public void hideWidgetPanel() {
        popupLayer.removeAllViews();
    }

    /** While an interactive menu is up, long presses on the screens are ignored. */
    public void setInteractive(boolean interactive) {
        workspaceView.setAllowLongPress(!interactive);
    }

    public void setSceneEditMode(boolean editing) {
        if (LauncherHolder.isOnScene()) {
            getSceneController().setEditing(editing);
        }
    }

    /** Shows a tip over the dock for a few seconds. */
    public void showTip(CharSequence text) {
        if (tipView != null) {
            launcherLayout.removeView(tipView);
        }
        TextView tip = new TextView(this);
        tip.setText(text);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = bottomContainer.getLayoutParams().height;
        launcherLayout.addView(tip, lp);
        tipView = tip;
        launcherLayout.postDelayed(new Runnable() {
            public void run() {
                launcherLayout.removeView(tip);
            }
        }, 3000);
    }

    public View getTipView() {
        return tipView;
    }

    public void setStatusBarColor(int color) {
        statusBarBackground.setBackgroundColor(color);
    }

    public void setStatusBarBackground(Drawable background) {
        statusBarBackground.setBackground(background);
    }

    public void showStatusBarBackground() {
        statusBarBackground.setVisibility(View.VISIBLE);
    }

    public void hideStatusBarBackground() {
        statusBarBackground.setVisibility(View.GONE);
    }

    public boolean isInPreviewMode() {
        return workspaceView.isOnEditMode();
    }

    /** Typed keys start a search only with the desktop in front. */
    protected boolean acceptTypeToSearch() {
        return !isDrawerShowing() && !isFolderOpen() && !workspaceView.isOnEditMode()
                && !navigationContainer.isOnNavigation();
    }

    public Editable getTypedKeys() {
        return typedKeys;
    }

    public String getTypedText() {
        return typedKeys.toString();
    }

    public void clearTypedText() {
        typedKeys.clear();
        Selection.setSelection(typedKeys, 0);
    }

    public void addWidgetListener(LauncherWidgetListener listener) {
        if (!widgetListeners.contains(listener)) {
            widgetListeners.add(listener);
        }
    }

    public void removeWidgetListener(LauncherWidgetListener listener) {
        widgetListeners.remove(listener);
    }

    public List<LauncherWidgetListener> getWidgetListeners() {
        return new ArrayList<LauncherWidgetListener>(widgetListeners);
    }

    public IconExtensionManager getIconCallbacks() {
        return IconExtensionManager.getInstance();
    }

    public DragController getDragController() {
        return (DragController) dragController;
    }

    /** The home screens hold the folders. */
    public Workspace getFolderHost() {
        return workspaceView;
    }

    /** Folders were added or removed: the screen is laid out again. */
    public void refreshFolders() {
        workspaceView.refreshCurrentScreen();
    }

    private View clickBlocker;

    /**
     * The dim layer laid over the desktop while the bottom menu is up; it takes the taps meant for
     * the desktop. Gone until shown.
     */
    public View clickEnabled() {
        if (clickBlocker == null) {
            clickBlocker = new View(this);
            clickBlocker.setBackgroundColor(0x66000000);
            clickBlocker.setClickable(true);
            clickBlocker.setVisibility(View.GONE);
            launcherLayout.addView(clickBlocker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return clickBlocker;
    }

    /** Told when a screen laid over the desktop (the switch panel) shows and hides. */
    public interface OverlayCallback {
        void onShow();

        void onHide();
    }

    public OverlayCallback overlayCallback;

    /** When a screen over the desktop last went to the background. */
    public long lastPauseTime;

    /** A screen laid over the desktop has closed: the page dots show again. */
    public void onOverlayClosed() {
        onDrawerClosed();
    }

    public DragLayer getDragLayer() {
        return launcherLayout;
    }

    public DragLayer getRootLayout() {
        return launcherLayout;
    }

    /** The desktop: the screens with the navigation page. */
    public View getMainView() {
        return navigationContainer;
    }

    public NavigationContainer getWorkspaceLayout() {
        return navigationContainer;
    }

    public NavigationContainer getScreenController() {
        return navigationContainer;
    }

    public ViewGroup getNavigationHolder() {
        return navigationContainer.getNavigationHolder();
    }

    public PageIndicator getPageIndicator() {
        return indicatorController;
    }

    public MagicDockbar getDockbar() {
        return dockbar;
    }

    public LauncherAppWidgetHost getAppWidgetHost() {
        return appWidgetHost;
    }

    public void setFirstCreated(boolean firstCreated) {
        this.firstCreated = firstCreated;
    }

    public boolean isWorkspaceLoaded() {
        return workspaceLoaded;
    }

    /** The screens are built again from the database on the next resume. */
    public void setWorkspaceReloadNeeded(boolean needed) {
        workspaceReloadNeeded = needed;
    }

    public void setWaitingForResult(boolean waiting) {
        waitingForResult = waiting;
    }

    public boolean isWaitingForResult() {
        return waitingForResult;
    }

    public Bundle getSavedState() {
        return savedState;
    }

    public boolean isRestoring() {
        return restoring;
    }

    abstract void initThemes();

    abstract void scheduleDelayedTasks();

    public abstract void checkLockScreen();

    public abstract void initIconCallbacks();

    public abstract void onLauncherReady();

    public abstract void handleUpgrade();

    public abstract DeleteZone createDeleteZone();

    public abstract TouchController createTouchController();

    public abstract void setupNavigationView();

    public abstract View createMenuViewPager();

    public abstract View createItemView(ItemInfo info);

    public abstract void updateDockbarLayout();

    public abstract void closeFolder();

    public abstract boolean isFolderOpen();

    public abstract boolean isFolderV8Shown();

    public abstract boolean isDrawerShowing();

    public abstract void dismissMenus();

    public abstract void focusSearchInput(ViewGroup layout);

    public abstract void onEnterSearchScreen();

    public abstract void onExitSearchScreen();

    public abstract BaseDeleteZoneTextView getDeleteZoneTextView();

    public abstract BaseDeleteZoneTextView getUninstallZoneTextView();

    public abstract void onDropOnDeleteZone(String packageName);

    public abstract void onDropOnWorkspace(String packageName);

    public abstract SceneController getSceneController();
}
