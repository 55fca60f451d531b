/*
 * Builds a raw item list and a label list side by side in showType, so a grid position always
 * picks the matching ShortcutInfo or AppWidgetProviderInfo. A tapped app goes through
 * Workspace.dropItemToScreen; a tapped widget gets an id that is bound either at once or through
 * the system bind screen, and addWidget places it. A long press hands an app to the drag
 * controller, and the end of the drop closes the panel through the launcher. setLauncher must come
 * before showType, taps or close, since each of them reads the launcher.
 */
package com.nd.hilauncherdev.launcher.addboot;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.launcher.BaseDragController;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.touch.DragSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The "add to desktop" panel. Type "1" lists the apps, any other type the widgets; a tap puts the
 * item on the current screen, a long press lets an app be dragged there.
 */
public class LauncherAddMainView extends GridView implements LauncherWidgetListener, DragSource,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /** Request code of the system screen that allows binding a widget. */
    public static final int REQUEST_BIND_APPWIDGET = 11;

    /**
     * Set through setLauncher; null until then.
     */
    private Launcher launcher;
    /**
     * Null while no controller is attached, and then a long press does nothing.
     */
    private BaseDragController dragController;
    /**
     * Passed on to hideAddBootView when the panel closes.
     */
    private boolean animation;
    private int fromType;
    /**
     * Holds ShortcutInfo entries for apps or AppWidgetProviderInfo entries for widgets, in the
     * same order as the adapter's labels.
     */
    private final List items = new ArrayList();

    public LauncherAddMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    public boolean isShowing() {
        return getParent() != null && getVisibility() == View.VISIBLE;
    }

    public void setIsAnimation(boolean animation) {
        this.animation = animation;
    }

    /** Where the panel was opened from (1: a menu). */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void attachDragController(BaseDragController controller) {
        dragController = controller;
    }

    public void detachDragController(BaseDragController controller) {
        // Clears only when the same controller detaches, so a stale detach can't drop a newer one.
        if (dragController == controller) {
            dragController = null;
        }
    }

    public void showType(String type) {
        // The launcher takes the panel out of its layout when hiding it.
        if (getParent() == null) {
            launcher.launcherLayout.addView(this);
        }
        // Rebuilt on each call; labels grows in step with items so that adapter position i is
        // items index i.
        items.clear();
        List<CharSequence> labels = new ArrayList<CharSequence>();
        if ("1".equals(type)) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // One entry per launcher activity, so an app with two of them is listed twice.
            for (ResolveInfo ri : getContext().getPackageManager().queryIntentActivities(main, 0)) {
                ShortcutInfo app = new ShortcutInfo();
                app.title = ri.loadLabel(getContext().getPackageManager());
                app.componentName = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                // An explicit component on a copy of the main intent, so the shortcut opens that
                // one activity.
                app.intent = new Intent(main).setComponent(app.componentName)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                items.add(app);
                labels.add(app.title);
            }
        } else {
            for (AppWidgetProviderInfo p : AppWidgetManager.getInstance(getContext()).getInstalledProviders()) {
                items.add(p);
                labels.add(p.loadLabel(getContext().getPackageManager()));
            }
        }
        // The grid shows only the label text of each item.
        setAdapter(new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_1, labels));
    }

    public void clear() {
        items.clear();
        // Without an adapter, no old position can index the emptied list.
        setAdapter(null);
    }

    public void close() {
        launcher.hideAddBootView(animation);
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        // Back is consumed only while the panel shows; otherwise it is left to others.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            close();
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = items.get(position);
        if (item instanceof ShortcutInfo) {
            // With null items the single app is used; it takes the first free 1x1 cell, and
            // nothing is added when the screen is full.
            launcher.getWorkspace().dropItemToScreen(launcher.getWorkspace().getCurrentScreen(), item, null);
        } else {
            // The id is taken before binding; when binding needs the user's approval, the result
            // comes back to the launcher's activity under REQUEST_BIND_APPWIDGET.
            int widgetId = launcher.getAppWidgetHost().allocateAppWidgetId();
            AppWidgetProviderInfo provider = (AppWidgetProviderInfo) item;
            if (AppWidgetManager.getInstance(getContext()).bindAppWidgetIdIfAllowed(widgetId, provider.provider)) {
                addWidget(widgetId);
            } else {
                Intent bind = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
                bind.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                bind.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider.provider);
                launcher.startActivityForResult(bind, REQUEST_BIND_APPWIDGET);
            }
        }
    }

    /**
     * Puts the bound widget on a free area of the current screen, sized from its minimum size.
     */
    public void addWidget(int widgetId) {
        AppWidgetProviderInfo provider = AppWidgetManager.getInstance(getContext()).getAppWidgetInfo(widgetId);
        CellLayout layout = launcher.getWorkspace().getCurrentCellLayout();
        if (provider == null || layout == null) {
            return;
        }
        LauncherWidgetInfo info = new LauncherWidgetInfo();
        info.itemType = 4;
        info.appWidgetId = widgetId;
        // Width comes from the whole display, height from the current screen; with a 1080 display
        // and 4 columns, a cell is 270 wide.
        int cellWidth = DisplayUtils.getScreenWidth() / CellLayoutConfig.getCountX();
        int cellHeight = layout.getHeight() / CellLayoutConfig.getCountY();
        // One cell plus the whole cells in the minimum: minWidth 250 gives 1 + 0 = 1, minWidth 540
        // gives 1 + 2 = 3, never more than the columns.
        info.spanX = Math.min(CellLayoutConfig.getCountX(), 1 + provider.minWidth / cellWidth);
        info.spanY = Math.min(CellLayoutConfig.getCountY(), 1 + provider.minHeight / cellHeight);
        int[] cell = new int[2];
        if (!layout.findVacantCell(cell, info.spanX, info.spanY)) {
            // The unused id is given back to the host so it isn't left allocated.
            launcher.getAppWidgetHost().deleteAppWidgetId(widgetId);
            return;
        }
        info.cellX = cell[0];
        info.cellY = cell[1];
        info.hostView = (AppWidgetHostView) launcher.getAppWidgetHost().createView(launcher, widgetId, provider);
        launcher.addWidgetItem(info, info.hostView, layout.getScreenIndex());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only apps can be dragged; for a widget the long press is not consumed.
        if (dragController == null || !(items.get(position) instanceof ShortcutInfo)) {
            return false;
        }
        dragController.startDrag(view, this, items.get(position), null);
        // The desktop under the panel is where the app goes.
        setVisibility(View.INVISIBLE);
        // Consumed, so the grid doesn't treat the press as a tap as well.
        return true;
    }

    @Override
    public void onDropCompleted(View target, boolean success) {
        // Runs whether or not the drop succeeded, taking away the panel hidden for the drag.
        close();
    }
}
