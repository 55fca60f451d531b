package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.drawer.data.DrawerDataManager;
import com.nd.hilauncherdev.folder.fullscreen.FolderController;
import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.launcher.DragController;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.ShortcutFactory;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 抽屉
 * The app drawer: a grid of the apps over the desktop. setProgress(1) opens it and
 * setProgress(0) closes it, each with the in/out effect chosen in the settings (0 fade, 1 slide
 * up, 2 zoom), and the launcher hears onPageScroll when it is done. A tap starts an app or opens
 * a folder (open type 2); a long press drags the app to the desktop. The menu key switches edit
 * mode, where a tap asks to uninstall the app and a long press selects apps (multi-select).
 * </pre>
 */
public class DrawerMainView extends FrameLayout implements DrawerHolder, LauncherWidgetListener, DragSource,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final int DURATION = 300;
    private static final int[][] ROW_COLS = {{4, 4}, {4, 5}, {5, 5}};

    /**
     * Drawn behind the status bar while the drawer is open; when null getStatusBarColor is used.
     */
    public Drawable statusBarBackground;

    private Launcher launcher;
    private DragController dragController;
    private FolderController folderController;
    private DrawerSlidingView pager;
    private final AppAdapter adapter = new AppAdapter();
    private List apps = new ArrayList();
    private String category;
    private boolean showing;
    private boolean appsRequested;
    private int editMode;
    private final List selected = new ArrayList();
    private int[] rowCols = ROW_COLS[1];
    private boolean tabsLocked;
    private int drawerEffect;

    public DrawerMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
        setVisibility(View.GONE);
        pager = new DrawerSlidingView(getContext());
        pager.setAdapter(adapter);
        pager.setOnItemClickListener(this);
        pager.setOnItemLongClickListener(this);
        pager.setEndlessScrolling(SettingsManager.getInstance().isDrawerEndlessScrolling());
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setDrawerRowCols(getRowCols());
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
    }

    public DrawerSlidingView getPager() {
        return pager;
    }

    /**
     * The drawer's content: its grid of apps.
     */
    public DrawerSlidingView getContentView() {
        return pager;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setProgress(final float progress, boolean animate) {
        showing = progress > 0;
        if (showing && !appsRequested && apps.isEmpty()) {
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

    @Override
    public void setApps(List apps) {
        this.apps = new ArrayList(apps);
        adapter.notifyDataSetChanged();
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

    @Override
    public void setCategoryApps(List apps) {
        setApps(apps);
    }

    @Override
    public void appendApps(List apps) {
        this.apps.addAll(apps);
        adapter.notifyDataSetChanged();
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
        pager.setNumColumns(rowCols[0]);
    }

    public void refreshLayout() {
        adapter.notifyDataSetChanged();
        pager.refreshLayout();
    }

    public void applyDrawerEffect(int effectId) {
        drawerEffect = Math.abs(effectId) % 3;
    }

    /**
     * Draws the grid again, so it follows a changed slide effect.
     */
    public void refreshDrawerSlideEffect() {
        pager.invalidateViews();
    }

    public int getStatusBarColor() {
        return 0x66000000;
    }

    /**
     * The menu key switches edit mode on and off.
     */
    public void toggleMenu() {
        setEditMode(isEditMode() ? 0 : 1, true);
    }

    public boolean isEditMode() {
        return editMode != 0;
    }

    public void setEditMode(int mode, boolean animate) {
        editMode = mode;
        if (mode == 0) {
            selected.clear();
        }
        pager.invalidateViews();
    }

    public boolean isMultiSelecting() {
        return !selected.isEmpty();
    }

    public void cancelMultiSelect() {
        selected.clear();
    }

    public void refreshAfterMultiSelect() {
        pager.invalidateViews();
    }

    /**
     * The drawer opens on its first row next time.
     */
    public void afterClose() {
        pager.setSelection(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = apps.get(position);
        if (isMultiSelecting()) {
            onItemLongClick(parent, view, position, id);
        } else if (isEditMode() && item instanceof ShortcutInfo && ((ShortcutInfo) item).intent != null
                && ((ShortcutInfo) item).intent.getComponent() != null) {
            getContext().startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package",
                    ((ShortcutInfo) item).intent.getComponent().getPackageName(), null)));
        } else if (item instanceof FolderInfo && folderController != null) {
            folderController.open(view, (FolderInfo) item);
            folderController.setOpenType(2);
        } else {
            launcher.onClick(view);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = apps.get(position);
        if (isEditMode()) {
            if (!selected.remove(item)) {
                selected.add(item);
            }
            pager.invalidateViews();
        } else if (dragController != null && item instanceof ShortcutInfo) {
            launcher.closeDrawer(false);
            dragController.startDrag(view, this, item, null);
        }
        return true;
    }

    /**
     * The app stays in the drawer; the desktop has its own copy.
     */
    @Override
    public void onDropCompleted(View target, boolean success) {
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
     * Icon views of the drawer's items, one row as tall as the chosen row count allows.
     */
    class AppAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemInfo info = (ItemInfo) apps.get(position);
            View view;
            if (info instanceof ShortcutInfo) {
                view = ShortcutFactory.createShortcutView(launcher, (ShortcutInfo) info);
                // The grid takes the taps and long presses, not the icon.
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                view.setClickable(false);
                view.setLongClickable(false);
            } else {
                view = new TextView(getContext());
                ((TextView) view).setText(info.title);
            }
            view.setTag(info);
            view.setSelected(selected.contains(info));
            view.setAlpha(isEditMode() && !selected.contains(info) ? 0.7f : 1f);
            if (pager.getHeight() > 0) {
                view.setMinimumHeight(pager.getHeight() / rowCols[1]);
            }
            return view;
        }
    }
}
