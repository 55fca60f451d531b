package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.ContentValues;

import java.util.List;

/**
 * One desktop item to move, as the row it becomes in the favorites table; a folder also has the
 * rows of its entries.
 */
public class MoveDeskItemPreCellInfo {
    public ContentValues values = new ContentValues();
    public List<ContentValues> items;

    private int get(String key, int def) {
        Integer v = values.getAsInteger(key);
        return v == null ? def : v.intValue();
    }

    public int getSpanX() {
        return get("spanX", 1);
    }

    public int getSpanY() {
        return get("spanY", 1);
    }

    public int getItemType() {
        return get("itemType", 0);
    }
}
