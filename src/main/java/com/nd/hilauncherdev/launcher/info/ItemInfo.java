package com.nd.hilauncherdev.launcher.info;

import android.content.ContentValues;

/**
 * One row of the favorites table: an item on the desktop (container -100), the dock (-101) or in
 * a folder (container = the folder's _id).
 */
public class ItemInfo {
    public long id = -1;
    public int itemType;
    public long container = -1;
    public int screen = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;

    /**
     * Writes the fields this item keeps in the favorites table.
     */
    public void onAddToDatabase(ContentValues values) {
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screen);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        values.put("title", title == null ? null : title.toString());
    }
}
