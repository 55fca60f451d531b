package com.nd.hilauncherdev.drawer.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's widget tab: the launcher's own widgets, three a row. A tap on one says how it is
 * put on the desktop.
 */
public class DrawerPanel extends GridView implements AdapterView.OnItemClickListener {
    final DrawerMainView drawerView;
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
                return new WidgetPreviewView(getContext(), (DrawerWidgetInfo) widgets.get(position));
            }
        });
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        post(new DrawerReadyTipRunnable(this));
    }
}
