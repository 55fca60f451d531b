/*
 * Reads another launcher's favorites rows and turns them into a MoveDeskHelper desktop. load
 * queries the rows sorted by screen and position, converts each desktop row with toCell, groups
 * the cells by screen and widens the grid to fit them. Folder entries are attached once all rows
 * are read, and the screens are then numbered again from 0. keep copies only the known columns, so
 * rows from any launcher take one shape.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.shortcut;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskItem;
import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskItemPreCellInfo;
import com.nd.hilauncherdev.settings.assit.movedesk.helper.MoveDeskHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads another launcher's desktop from its favorites provider. Apps, shortcuts and folders (with
 * their entries) are kept; its bound widgets cannot move; other item types are action ids that
 * ShortcutUtils turns into this launcher's items. Its screens are numbered again from 0.
 */
public class MoveDeskDataLoader extends MoveDeskHelper {
    /**
     * Only these columns are carried into this launcher's rows; anything else, _id included, is
     * dropped.
     */
    private static final String[] COLUMNS = {"title", "intent", "container", "screen", "cellX", "cellY", "spanX",
            "spanY", "itemType", "icon"};
    private final Context context;
    private final Uri uri;

    private MoveDeskDataLoader(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** uri: the favorites to read; null for the item's provider. */
    public static MoveDeskHelper create(Context context, MoveDeskItem item, Uri uri) {
        // Without a uri, the favorites path under the item's provider authority is read.
        return new MoveDeskDataLoader(context, uri != null ? uri : Uri.parse("content://" + item.authority + "/favorites"));
    }

    public void load() throws Exception {
        Cursor c = context.getContentResolver().query(uri, null, null, null, "screen, cellY, cellX");
        // A TreeMap keeps screens in ascending order, which the renumbering below relies on.
        Map screens = new TreeMap();
        Map folders = new HashMap();
        List children = new ArrayList();
        try {
            while (c.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, row);
                // -100 marks a desktop item and a positive container is a folder's _id; rows with
                // any other container are skipped.
                long container = row.getAsLong("container");
                if (container == -100) {
                    MoveDeskItemPreCellInfo cell = toCell(row);
                    if (cell != null) {
                        int screen = row.getAsInteger("screen");
                        if (!screens.containsKey(screen)) {
                            screens.put(screen, new ArrayList());
                        }
                        ((List) screens.get(screen)).add(cell);
                        // Every desktop cell is indexed by its old _id, not just folders; entries
                        // are attached later only when their container is a folder.
                        folders.put(row.getAsLong("_id"), cell);
                        // The grid grows to fit the farthest cell: cellX 3 with spanX 2 makes
                        // countX at least 5.
                        countX = Math.max(countX, cell.values.getAsInteger("cellX") + cell.getSpanX());
                        countY = Math.max(countY, cell.values.getAsInteger("cellY") + cell.getSpanY());
                    }
                } else if (container > 0) {
                    // Entries wait until all rows are read, since a folder may come after its
                    // entries in the sort order.
                    children.add(row);
                }
            }
        } finally {
            c.close();
        }
        for (Object o : children) {
            ContentValues row = (ContentValues) o;
            MoveDeskItemPreCellInfo folder = (MoveDeskItemPreCellInfo) folders.get(row.getAsLong("container"));
            if (folder != null && folder.getItemType() == 2) {
                folder.items.add(keep(row));
            }
        }
        // Screens are renumbered in order, e.g. old screens 1, 3 and 5 become 0, 1 and 2, and each
        // cell's screen value is updated to match.
        int index = 0;
        for (Object screen : screens.values()) {
            for (Object cell : (List) screen) {
                ((MoveDeskItemPreCellInfo) cell).values.put("screen", index);
            }
            itemMap.put(index++, screen);
        }
    }

    /** The row as an item of this launcher, or null when it cannot move. */
    private MoveDeskItemPreCellInfo toCell(ContentValues row) {
        MoveDeskItemPreCellInfo cell = new MoveDeskItemPreCellInfo();
        cell.values = keep(row);
        // Every cell gets appWidgetId -1, as no imported item is bound to a widget.
        cell.values.put("appWidgetId", -1);
        int type = cell.getItemType();
        if (type == 2) {
            cell.items = new ArrayList<ContentValues>();
        } else if (type == 4 || (type > 2 && ShortcutUtils.putItemValues(context, cell, type) != 1)) {
            return null;
        }
        return cell;
    }

    /**
     * Byte arrays such as the icon are copied as bytes; every other non-null value is stored as
     * its string, which the getAs methods parse back when read.
     */
    private static ContentValues keep(ContentValues row) {
        ContentValues values = new ContentValues();
        for (String key : COLUMNS) {
            if (row.containsKey(key)) {
                Object v = row.get(key);
                if (v instanceof byte[]) {
                    values.put(key, (byte[]) v);
                } else if (v != null) {
                    values.put(key, v.toString());
                }
            }
        }
        return values;
    }
}
