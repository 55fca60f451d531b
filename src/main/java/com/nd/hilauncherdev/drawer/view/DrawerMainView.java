package com.nd.hilauncherdev.drawer.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.drawer.data.DrawerDataManager;
import com.nd.hilauncherdev.folder.fullscreen.FolderController;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSourceAdapter;
import com.nd.hilauncherdev.launcher.DragController;
import com.nd.hilauncherdev.launcher.DragViewWrapper;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherState;
import com.nd.hilauncherdev.launcher.ShortcutFactory;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 抽屉
 * The app drawer over the desktop: a tab of apps and a tab of widgets. setProgress(1) opens it
 * and setProgress(0) closes it, each with the in/out effect chosen in the settings (0 fade, 1 slide
 * up, 2 zoom), and the launcher hears onPageScroll when it is done. A tap starts an app or opens
 * a folder (open type 2). A long press carries the app over the strip of desktop screens at the
 * bottom: dropped on one, it goes to that screen. The menu key shows the drawer menu (edit mode,
 * delete, restore the arrangement). In edit mode a tap asks to take the app out of the drawer, a
 * long press selects apps (multi-select) and carries them with the edit bar on top.
 * </pre>
 */
public class DrawerMainView extends FrameLayout implements DrawerHolder, LauncherWidgetListener, DragSource,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener {
    private static final int DURATION = 300;
    private static final int[][] ROW_COLS = {{4, 4}, {4, 5}, {5, 5}};

    /**
     * Drawn behind the status bar while the drawer is open; when null getStatusBarColor is used.
     */
    public Drawable statusBarBackground;

    Launcher launcher;
    Context launcherContext;
    ProgressDialog progressDialog;
    /** The grid of apps. */
    DrawerSlidingView drawerView;
    /** Every app of the drawer, whichever category shows. */
    final List drawerAppList = new ArrayList();
    /** The source of all apps; categorySource holds those of a category. */
    SlidingItemSourceAdapter workspaceHolder;
    private SlidingItemSourceAdapter categorySource;
    DrawerPreviewController previewController;
    private DrawerPanel widgetPanel;
    private ClassifyMenu classifyMenu;
    private RelativeLayout topLayout;
    private DragController dragController;
    private FolderController folderController;
    private final AppAdapter adapter = new AppAdapter();
    private String category;
    private boolean showing;
    private boolean appsRequested;
    private int editMode;
    final List selected = new ArrayList();
    private int[] rowCols = ROW_COLS[1];
    private boolean tabsLocked;
    private int drawerEffect;

    public DrawerMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
        launcherContext = launcher;
        setVisibility(View.GONE);
        drawerView = new DrawerSlidingView(getContext());
        workspaceHolder = new SlidingItemSourceAdapter(0, 0, rowCols[0], rowCols[1], new ArrayList());
        categorySource = new SlidingItemSourceAdapter(0, 0, rowCols[0], rowCols[1], new ArrayList());
        drawerView.setDataSource(workspaceHolder);
        drawerView.setAdapter(adapter);
        drawerView.setOnItemClickListener(this);
        drawerView.setOnItemLongClickListener(this);
        drawerView.setEndlessScrolling(SettingsManager.getInstance().isDrawerEndlessScrolling());
        widgetPanel = new DrawerPanel(this);
        widgetPanel.setVisibility(View.GONE);
        ViewGroup content = (ViewGroup) findViewById(R.id.drawer_content);
        content.addView(drawerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        content.addView(widgetPanel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        findViewById(R.id.drawer_tab_apps).setOnClickListener(this);
        findViewById(R.id.drawer_tab_widgets).setOnClickListener(this);
        setDrawerRowCols(getRowCols());
        previewController = new DrawerPreviewController(this);
        previewController.attachLauncher(launcher);
        classifyMenu = new ClassifyMenu(this);
        statusBarBackground = ThemeManager.getInstance().getThemeDrawable("drawer_status_bar");
        if (!SettingsManager.getInstance().isDrawerBgTransparent()) {
            Drawable bg = ThemeManager.getInstance().getThemeDrawable("drawer");
            if (bg != null) {
                setBackgroundDrawable(bg);
            } else {
                setBackgroundColor(0xE0000000);
            }
        }
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public void setFolderOpenController(FolderController folderController) {
        this.folderController = folderController;
        previewController.setFolderController(folderController);
    }

    public DrawerSlidingView getPager() {
        return drawerView;
    }

    /**
     * The drawer's content: its grid of apps.
     */
    public DrawerSlidingView getContentView() {
        return drawerView;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setProgress(final float progress, boolean animate) {
        showing = progress > 0;
        if (showing && !appsRequested && drawerAppList.isEmpty()) {
            appsRequested = true;
            DrawerDataManager.getInstance().loadApps(getContext(), launcher);
        }
        animate().cancel();
        if (showing) {
            setVisibility(View.VISIBLE);
            setAlpha(drawerEffect == 0 ? 0f : 1f);
            setTranslationY(drawerEffect == 1 ? getHeight() : 0);
            setScaleX(drawerEffect == 2 ? 0.5f : 1f);
            setScaleY(getScaleX());
        } else if (previewController.isPreviewShown()) {
            previewController.hidePreview();
        }
        animate().alpha(showing || drawerEffect != 0 ? 1f : 0f)
                .translationY(!showing && drawerEffect == 1 ? getHeight() : 0)
                .scaleX(!showing && drawerEffect == 2 ? 0.5f : 1f).scaleY(!showing && drawerEffect == 2 ? 0.5f : 1f)
                .setDuration(animate ? DURATION : 0).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (!showing) {
                            setVisibility(View.GONE);
                        }
                        launcher.onPageScroll(progress);
                    }
                });
    }

    /** All the drawer's apps; the drawer shows them all. */
    @Override
    public void setApps(List apps) {
        drawerAppList.clear();
        drawerAppList.addAll(apps);
        workspaceHolder.getDataList().clear();
        workspaceHolder.getDataList().addAll(apps);
        drawerView.setDataSource(workspaceHolder);
    }

    /**
     * Locked tabs keep the category shown.
     */
    @Override
    public void selectCategory(String category) {
        if (!tabsLocked || this.category == null) {
            this.category = category;
        }
    }

    /** The apps of the selected category; the category of all apps shows the drawer's whole list. */
    @Override
    public void setCategoryApps(List apps) {
        if (category == null || LauncherState.DEFAULT_CATEGORY.equals(category)) {
            setApps(apps);
        } else {
            categorySource.getDataList().clear();
            categorySource.getDataList().addAll(apps);
            drawerView.setDataSource(categorySource);
        }
    }

    @Override
    public void appendApps(List apps) {
        drawerAppList.addAll(apps);
        drawerView.getCurrentDataSource().getDataList().addAll(apps);
        drawerView.refreshData();
    }

    public void setTabsLocked(boolean locked) {
        tabsLocked = locked;
    }

    /**
     * {columns, rows} of the chosen drawer grid (4x4, 4x5 or 5x5).
     */
    public int[] getRowCols() {
        int index = SettingsManager.getInstance().getDrawerCountxy();
        return index >= 0 && index < ROW_COLS.length ? ROW_COLS[index] : ROW_COLS[1];
    }

    public void setDrawerRowCols(int[] rowCols) {
        this.rowCols = rowCols;
        drawerView.setNumColumns(rowCols[0]);
        workspaceHolder.setColumnNum(rowCols[0]);
        workspaceHolder.setRowNum(rowCols[1]);
    }

    public void refreshLayout() {
        drawerView.refreshData();
        drawerView.refreshLayout();
    }

    public void applyDrawerEffect(int effectId) {
        drawerEffect = Math.abs(effectId) % 3;
    }

    /**
     * Draws the grid again, so it follows a changed slide effect.
     */
    public void refreshDrawerSlideEffect() {
        drawerView.invalidateViews();
    }

    public int getStatusBarColor() {
        return 0x66000000;
    }

    /** The dock shows the drawer's apps' icons: they follow the drawer's list. */
    void updateDockbarLayout() {
        launcher.dockbar.refreshIcons();
    }

    /**
     * The menu key shows the drawer menu, or closes it.
     */
    public void toggleMenu() {
        if (classifyMenu.isShowing()) {
            classifyMenu.dismiss();
        } else {
            classifyMenu.show();
        }
    }

    public boolean isEditMode() {
        return editMode != 0;
    }

    public void setEditMode(int mode, boolean animate) {
        editMode = mode;
        if (mode == 0) {
            selected.clear();
        }
        drawerView.invalidateViews();
    }

    /** In edit mode drags carry the selected apps, under the edit bar, page by page. */
    boolean isPagedMode() {
        return isEditMode();
    }

    /** A drag carries one app unless several are selected. */
    boolean isSingleDragMode() {
        return !isMultiSelecting();
    }

    public boolean isMultiSelecting() {
        return !selected.isEmpty();
    }

    public void cancelMultiSelect() {
        selected.clear();
    }

    public void refreshAfterMultiSelect() {
        drawerView.invalidateViews();
    }

    /**
     * The drawer opens on its first row next time.
     */
    public void afterClose() {
        drawerView.setSelection(0);
    }

    /** A folder opened over the drawer: the strip of screens makes way. */
    @Override
    public void onFolderOpen() {
        if (previewController.isPreviewShown()) {
            previewController.hidePreview();
        }
    }

    void showTip(String tip) {
        Toast.makeText(launcherContext, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * The bar over the drawer while apps are carried in edit mode: drop one on "details" for its
     * app info, or on the other button to take it out of the drawer.
     */
    View getTopLayout() {
        if (topLayout == null) {
            topLayout = new RelativeLayout(getContext());
            topLayout.setBackgroundColor(0xC0000000);
            DrawerTopButton details = new DrawerTopButton(this, R.id.drawer_details_btn, R.string.widget_wallpaper_drawer_detail);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            topLayout.addView(details, lp);
            DrawerTopButton delete = new DrawerTopButton(this, R.id.drawer_backup_btn, R.string.common_button_delete);
            lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            topLayout.addView(delete, lp);
            dragController.addDropTarget(details);
            dragController.addDropTarget(delete);
        }
        return topLayout;
    }

    /** Asks whether to take item out of the drawer; on yes it goes, with a progress dialog. */
    void confirmDelete(ShortcutInfo item) {
        DialogFactory.createConfirmDialog(launcherContext, launcherContext.getText(R.string.common_button_delete), item.title,
                new DrawerDeleteConfirmListener(this, launcherContext, drawerView.getCurrentDataSource(), item)).show();
    }

    @Override
    public void onClick(View v) {
        boolean widgets = v.getId() == R.id.drawer_tab_widgets;
        widgetPanel.setVisibility(widgets ? View.VISIBLE : View.GONE);
        drawerView.setVisibility(widgets ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        if (isMultiSelecting()) {
            if (!selected.remove(item)) {
                selected.add(item);
            }
            drawerView.invalidateViews();
        } else if (isEditMode() && item instanceof ShortcutInfo) {
            confirmDelete((ShortcutInfo) item);
        } else if (item instanceof FolderInfo && folderController != null) {
            folderController.open(((DragViewWrapper) view).getContent(), (FolderInfo) item);
            folderController.setOpenType(2);
        } else {
            launcher.onClick(view);
        }
    }

    /** The app is carried over the strip of screens; in edit mode it is selected first. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        if (dragController == null || !(item instanceof ShortcutInfo)) {
            return true;
        }
        if (isEditMode() && !selected.contains(item)) {
            selected.add(item);
            drawerView.invalidateViews();
        }
        previewController.showPreview();
        if (isEditMode()) {
            previewController.refreshDetailsButton(selected);
        }
        ((DragViewWrapper) view).onDragStart();
        dragController.startDrag(view, this, item, null);
        return true;
    }

    /** The drag is over: the strip goes; an app dropped on the desktop shows it there. */
    @Override
    public void onDropCompleted(View target, boolean success) {
        previewController.getState().finishDrag();
        previewController.hidePreview();
        previewController.restoreDetailsButton();
        if (success && target == launcher.getWorkspace()) {
            launcher.closeDrawer(true);
        }
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && showing && event.getRepeatCount() == 0) {
            if (isEditMode()) {
                setEditMode(0, true);
            } else {
                launcher.closeDrawer(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Icon views of the shown source's items, one row as tall as the chosen row count allows,
     * each held in a DragViewWrapper.
     */
    class AppAdapter extends BaseAdapter {
        private List items() {
            return drawerView.getCurrentDataSource().getDataList();
        }

        @Override
        public int getCount() {
            return items().size();
        }

        @Override
        public Object getItem(int position) {
            return items().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemInfo info = (ItemInfo) getItem(position);
            View view;
            if (info instanceof ShortcutInfo) {
                view = ShortcutFactory.createShortcutView(launcher, (ShortcutInfo) info);
                // The grid takes the taps and long presses, not the icon.
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                view.setClickable(false);
                view.setLongClickable(false);
            } else {
                IconMaskTextView folder = new IconMaskTextView(getContext());
                folder.setText(info.title);
                folder.setIcon(getResources().getDrawable(R.drawable.file_browser_folder48));
                view = folder;
            }
            view.setTag(info);
            DragViewWrapper wrapper = new DragViewWrapper(getContext(), view);
            wrapper.setSelected(selected.contains(info));
            wrapper.setAlpha(isEditMode() && !selected.contains(info) ? 0.7f : 1f);
            if (drawerView.getHeight() > 0) {
                wrapper.setMinimumHeight(drawerView.getHeight() / rowCols[1]);
            }
            return wrapper;
        }
    }
}
