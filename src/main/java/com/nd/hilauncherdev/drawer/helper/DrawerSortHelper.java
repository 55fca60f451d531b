package com.nd.hilauncherdev.drawer.helper;

import android.content.Context;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Sorts apps the way the drawer lists them: by title in the collation order of the device's
 * language. The titles' collation keys are kept between sorts until clearCache.
 */
public class DrawerSortHelper {
    private static final HashMap<String, CollationKey> keys = new HashMap<String, CollationKey>();

    public static synchronized void sortItems(Context context, List items) {
        if (items == null) {
            return;
        }
        final Collator collator = Collator.getInstance(context.getResources().getConfiguration().locale);
        Collections.sort(items, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                return getKey(collator, ((ShortcutInfo) a).title).compareTo(getKey(collator, ((ShortcutInfo) b).title));
            }
        });
    }

    static CollationKey getKey(Collator collator, CharSequence title) {
        String text = title == null ? "" : title.toString().trim();
        CollationKey key = keys.get(text);
        if (key == null) {
            key = collator.getCollationKey(text);
            keys.put(text, key);
        }
        return key;
    }

    public static synchronized void clearCache() {
        keys.clear();
    }
}
