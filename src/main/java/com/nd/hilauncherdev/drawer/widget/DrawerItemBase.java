package com.nd.hilauncherdev.drawer.widget;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.launcher.info.ItemInfo;

/**
 * An entry of the widget lists: its picture, its type code, its kind, where it sorts and its
 * size label (e.g. "4x1").
 */
public class DrawerItemBase extends ItemInfo {
    public Drawable drawable;
    public int type;
    public int kind;
    public int sortOrder;
    public String sizeLabel = "";
    /** What kind of widget the entry stands for; 5 is one whose "new" prompt shows in the menus. */
    public int widgetType;

    public String getTitle() {
        return title == null ? null : title.toString();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setSizeLabel(String sizeLabel) {
        this.sizeLabel = sizeLabel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSpanX(int spanX) {
        this.spanX = spanX;
    }

    public void setSpanY(int spanY) {
        this.spanY = spanY;
    }
}
