package com.nd.hilauncherdev.launcher.info;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.app.SerializableAppInfo;

/**
 * An app, shortcut or launcher action on the desktop, the dock or in a folder.
 */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public ComponentName componentName;
    public Intent.ShortcutIconResource iconResource;
    public Bitmap iconBitmap;
    public boolean customIcon;
    /**
     * Where the shortcut came from; 0 is the launcher itself.
     */
    public int sourceType;
    /**
     * Id of the push this icon carries ("pushId_rest"), or null.
     */
    public String identifier;
    /**
     * The title spelled in pinyin, filled by the search when first needed.
     */
    public CharSequence pinyin;

    public ShortcutInfo() {
    }

    /** An item of the launcher's own kind, e.g. 2015 for a switch. */
    public ShortcutInfo(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The app a chooser returned.
     */
    public ShortcutInfo(SerializableAppInfo appInfo) {
        title = appInfo.title;
        intent = appInfo.intent;
        if (intent != null) {
            componentName = intent.getComponent();
        }
    }

    /**
     * Two shortcuts are the same app when their intents start the same thing.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ShortcutInfo)) {
            return false;
        }
        Intent other = ((ShortcutInfo) o).intent;
        return intent == null ? other == null : other != null && intent.filterEquals(other);
    }

    @Override
    public int hashCode() {
        return intent == null ? 0 : intent.filterHashCode();
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("intent", intent == null ? null : intent.toUri(0));
        values.put("iconType", 0);
        if (iconResource != null) {
            values.put("iconPackage", iconResource.packageName);
            values.put("iconResource", iconResource.resourceName);
        }
    }
}
