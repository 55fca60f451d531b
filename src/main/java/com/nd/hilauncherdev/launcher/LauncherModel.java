/*
 * Works on the favorites table straight through LauncherDatabaseHelper's writable database, not
 * through LauncherProvider. Observers therefore hear of a change only when notifyChange is asked
 * to send one. Writes fill the row from each item's onAddToDatabase. loadItems reads every row
 * back, building each object by item type in createItem, and then attaches folder entries to their
 * folders. Row ids tie the two together: a folder's _id is the container value of its entries.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.model.PandaWidgetInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Reads and writes the favorites table: the items on the desktop (container -100), the dock
 * (-101) and in folders (container = the folder's _id).
 */
public class LauncherModel {

    private static SQLiteDatabase db(Context context) {
        return LauncherDatabaseHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Tells observers of the favorites uri (the launcher's own desktop refresh) about a change.
     */
    private static void notifyChange(Context context, boolean notify) {
        if (notify) {
            context.getContentResolver().notifyChange(LauncherUris.getFavoritesUri(), null);
        }
    }

    /**
     * Inserts the item and stores its new row id in item.id.
     */
    public static void addItemToDatabase(Context context, ItemInfo item, boolean notify) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // SQLiteDatabase.insert returns -1 on failure, and that value is then stored in item.id.
        item.id = db(context).insert(LauncherProvider.TABLE_FAVORITES, null, values);
        notifyChange(context, notify);
    }

    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // Matches on item.id, so the item must have been added or loaded first; an id with no row
        // changes nothing. No change notification is sent.
        db(context).update(LauncherProvider.TABLE_FAVORITES, values, "_id=?", new String[]{String.valueOf(item.id)});
    }

    /**
     * Deletes the item; a folder takes its entries with it.
     */
    public static void removeItemFromDb(Context context, ItemInfo item) {
        String id = String.valueOf(item.id);
        db(context).delete(LauncherProvider.TABLE_FAVORITES, "_id=?", new String[]{id});
        if (item instanceof FolderInfo) {
            // Entries carry the folder's _id as their container, so one delete by container
            // removes them all. No notification is sent.
            db(context).delete(LauncherProvider.TABLE_FAVORITES, "container=?", new String[]{id});
        }
    }

    /**
     * Every desktop and dock item, folders with their entries (ordered by their "screen" value).
     * On first use the database is created and filled from the default layout.
     */
    public static List<ItemInfo> loadItems(Context context) {
        List<ItemInfo> items = new ArrayList<ItemInfo>();
        HashMap<Long, FolderInfo> folders = new HashMap<Long, FolderInfo>();
        List<ShortcutInfo> entries = new ArrayList<ShortcutInfo>();
        // Rows come in _id order, so a folder row may come after its entries. The entries are set
        // aside and attached after the loop.
        Cursor c = db(context).query(LauncherProvider.TABLE_FAVORITES, null, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                // createItem reads only the type-specific columns; the shared columns below are
                // read for every kind of item.
                ItemInfo item = createItem(context, c);
                item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                item.itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screen = c.getInt(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                // Folders and widgets take the raw title column here. A shortcut already has its
                // title from createItem unless that was null.
                if (item.title == null) {
                    item.title = c.getString(c.getColumnIndexOrThrow("title"));
                }
                if (item instanceof FolderInfo) {
                    folders.put(item.id, (FolderInfo) item);
                }
                // Desktop (-100) and dock (-101) items go to the top-level list. Any other
                // container is taken as a folder id, and only shortcuts are kept as folder
                // entries; folders and widgets in another container appear nowhere in the result.
                if (item.container == -100 || item.container == -101) {
                    items.add(item);
                } else if (item instanceof ShortcutInfo) {
                    entries.add((ShortcutInfo) item);
                }
            }
        } finally {
            c.close();
        }
        for (ShortcutInfo entry : entries) {
            FolderInfo folder = folders.get(entry.container);
            // An entry whose folder row is missing is left out of the result.
            if (folder != null) {
                folder.contents.add(entry);
            }
        }
        for (FolderInfo folder : folders.values()) {
            Collections.sort(folder.contents, new Comparator<ShortcutInfo>() {
                @Override
                public int compare(ShortcutInfo a, ShortcutInfo b) {
                    // Sorts ascending by screen. For example, entries stored with screen 2, 0, 1
                    // end up in the order 0, 1, 2.
                    return a.screen - b.screen;
                }
            });
        }
        return items;
    }

    private static boolean isWidget(int itemType) {
        // Types 4, 1012 and 10000 and any key of LauncherWidgetHelper.widgetTable count as
        // widgets.
        return itemType == 4 || itemType == 1012 || itemType == 10000
                || LauncherWidgetHelper.widgetTable.containsKey(itemType);
    }

    /**
     * The info object for a row by its item type: 2 a folder, a widget type a widget (the
     * launcher's own widgets keep their name in iconResource), anything else a shortcut.
     */
    private static ItemInfo createItem(Context context, Cursor c) {
        int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
        String iconPackage = c.getString(c.getColumnIndexOrThrow("iconPackage"));
        String iconResource = c.getString(c.getColumnIndexOrThrow("iconResource"));
        if (itemType == 2) {
            return new FolderInfo();
        }
        if (isWidget(itemType)) {
            LauncherWidgetInfo widget;
            if (itemType == 4) {
                widget = new LauncherWidgetInfo();
            } else {
                // Every widget type other than 4 becomes a PandaWidgetInfo named after its
                // iconResource column.
                widget = new PandaWidgetInfo();
                ((PandaWidgetInfo) widget).widgetName = iconResource;
            }
            widget.appWidgetId = c.getInt(c.getColumnIndexOrThrow("appWidgetId"));
            return widget;
        }
        ShortcutInfo info = new ShortcutInfo();
        info.intent = parseIntent(c.getString(c.getColumnIndexOrThrow("intent")));
        if (info.intent != null) {
            info.componentName = info.intent.getComponent();
        }
        // An icon resource is recorded only when both its package and its resource name are
        // present.
        if (iconPackage != null && iconResource != null) {
            info.iconResource = new Intent.ShortcutIconResource();
            info.iconResource.packageName = iconPackage;
            info.iconResource.resourceName = iconResource;
        }
        byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
        if (icon != null) {
            info.iconBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            // customIcon is set only when the blob decodes; a blob that does not decode leaves
            // iconBitmap null.
            info.customIcon = info.iconBitmap != null;
        }
        String title = c.getString(c.getColumnIndexOrThrow("title"));
        // An empty title falls back to the label of the activity the intent resolves to, when
        // there is a component and it resolves. Otherwise the stored value stays, even if empty or
        // null.
        if ((title == null || title.length() == 0) && info.componentName != null) {
            PackageManager pm = context.getPackageManager();
            ResolveInfo ri = pm.resolveActivity(info.intent, 0);
            if (ri != null) {
                title = ri.loadLabel(pm).toString();
            }
        }
        info.title = title;
        return info;
    }

    /**
     * The intent column holds an intent uri, or for launcher actions (item type 2012) the bare
     * action string.
     */
    private static Intent parseIntent(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        // Without the "#Intent;" marker the value is taken as an action; for example,
        // "some.ACTION" becomes new Intent("some.ACTION").
        if (value.indexOf("#Intent;") < 0) {
            return new Intent(value);
        }
        try {
            return Intent.parseUri(value, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
