/*
 * Builds the preview's item views and keeps every icon it makes until release. createView tags
 * each view with its MoveDeskItemPreCellInfo, which MoveDeskItemPreCellLayout reads for size and
 * position, and picks the icon by item type and by whether this is the first move.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the preview's item views: icon and title. On a first move the icons the other launcher
 * stored are shown; otherwise the apps' own icons. release() lets go of the icons made.
 */
class MoveDeskItemPreLoader {
    private final Context context;
    private final boolean isFirstMove;
    private final List icons = new ArrayList();

    MoveDeskItemPreLoader(Context context, boolean isFirstMove) {
        this.context = context;
        this.isFirstMove = isFirstMove;
    }

    TextView createView(MoveDeskItemPreCellInfo info) {
        TextView view = new TextView(context);
        view.setTag(info);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setSingleLine(true);
        view.setText(info.values.getAsString("title"));
        Drawable icon = loadIcon(info.values, info.getItemType());
        icons.add(icon);
        view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        return view;
    }

    /**
     * Folders (item type 2) always get the built-in folder icon. Stored icon bytes are decoded
     * only on a first move; otherwise, or when no bytes are stored, the icon of the activity the
     * stored intent resolves to is used.
     */
    private Drawable loadIcon(ContentValues values, int itemType) {
        if (itemType == 2) {
            return context.getResources().getDrawable(R.drawable.file_browser_folder48);
        }
        byte[] data = values.getAsByteArray("icon");
        if (isFirstMove && data != null) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(data, 0, data.length));
        }
        try {
            return context.getPackageManager().getActivityIcon(Intent.parseUri(values.getAsString("intent"), 0));
        } catch (Exception e) {
            return context.getPackageManager().getDefaultActivityIcon();
        }
    }

    /**
     * Clearing each callback unlinks the icon from the view that drew it; the list is then
     * emptied, so a second call does nothing.
     */
    void release() {
        for (Object icon : icons) {
            if (icon != null) {
                ((Drawable) icon).setCallback(null);
            }
        }
        icons.clear();
    }
}
