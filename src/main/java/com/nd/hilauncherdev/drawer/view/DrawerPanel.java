/*
 * Shows twelve widgets that the launcher draws itself in a three-column grid inside the drawer,
 * and lets the user place one on the desktop screen now in view. The constructor fills the widget
 * list once and binds an adapter that reads it by position, and the panel is its own click and
 * long-press listener. A tap only posts a tip runnable. A long press builds a widget record from
 * the chosen entry, asks the current screen for a free area of the widget's span, and hands the
 * view and record to the launcher before the drawer closes.
 */
package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherWidgetHelper;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model.PandaWidgetInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's widget tab: the launcher's own widgets, three a row. A tap on one says how it is
 * put on the desktop; a long press puts it there.
 */
public class DrawerPanel extends GridView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final DrawerMainView drawerView;
    /**
     * Filled only in the constructor, in display order; the adapter reads it by position, so this
     * order is the grid's order.
     */
    private final List widgets = new ArrayList();

    public DrawerPanel(DrawerMainView drawerView) {
        super(drawerView.getContext());
        this.drawerView = drawerView;
        setNumColumns(3);
        widgets.add(DrawerWidgetInfo.createSystemWidget());
        widgets.add(DrawerWidgetInfo.createIconAppWidget());
        widgets.add(DrawerWidgetInfo.createMemoryCleanWidget1x1());
        widgets.add(DrawerWidgetInfo.createMemoryCleanWidget2x1());
        widgets.add(DrawerWidgetInfo.createPowerWidget4x1());
        widgets.add(DrawerWidgetInfo.createPowerWidget4x2());
        widgets.add(DrawerWidgetInfo.createSwitchWidget());
        widgets.add(DrawerWidgetInfo.createAnalogClockWidget());
        widgets.add(DrawerWidgetInfo.createContactWidget1x1());
        widgets.add(DrawerWidgetInfo.createWeatherWidget4x1());
        widgets.add(DrawerWidgetInfo.createWeatherWidget4x2());
        widgets.add(DrawerWidgetInfo.createWallpaperWidget1x1());
        setAdapter(new BaseAdapter() {
            public int getCount() {
                return widgets.size();
            }

            public Object getItem(int position) {
                return widgets.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // A new preview is built on every call and convertView is ignored, so no cell is
                // reused while scrolling.
                return new WidgetPreviewView(getContext(), (DrawerWidgetInfo) widgets.get(position));
            }
        });
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Posting defers the tip until the current touch event has finished, rather than running
        // it inside the listener call.
        post(new DrawerReadyTipRunnable(this));
    }

    /**
     * A widget the launcher draws itself (its key names it in the widget table) goes to a free
     * area of the screen in view and into the database, and the desktop shows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DrawerWidgetInfo item = (DrawerWidgetInfo) widgets.get(position);
        Launcher launcher = drawerView.launcher;
        PandaWidgetInfo info = new PandaWidgetInfo();
        info.widgetName = item.getKey();
        info.spanX = item.spanX;
        info.spanY = item.spanY;
        // The free-area search uses the span returned by CellLayoutConfig.getSpan, not spanX and
        // spanY directly.
        int[] span = CellLayoutConfig.getSpan(info.spanX, info.spanY, info);
        CellLayout screen = launcher.getWorkspace().getCurrentCellLayout();
        int[] cell = new int[2];
        View widget = LauncherWidgetHelper.createWidgetViewByType(info, launcher);
        // Returning false leaves the long press unconsumed and the drawer open, and nothing is
        // added, both when no view can be built and when the screen has no room.
        if (widget == null || !screen.findVacantCell(cell, span[0], span[1])) {
            return false;
        }
        // findVacantCell wrote the found cell into cell[0] and cell[1].
        info.cellX = cell[0];
        info.cellY = cell[1];
        launcher.addWidgetItem(info, widget, screen.getScreenIndex());
        // The drawer closes only after the widget has been added.
        launcher.closeDrawer(true);
        return true;
    }
}
