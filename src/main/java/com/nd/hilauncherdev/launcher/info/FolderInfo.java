package com.nd.hilauncherdev.launcher.info;

import android.view.View;

import com.nd.hilauncherdev.launcher.model.ViewItem;

import java.util.ArrayList;

/**
 * A folder; its entries are the rows whose container is this folder's id.
 */
public class FolderInfo extends ItemInfo implements ViewItem {
    public static final int USER_FOLDER = 0;
    public static final int RECENT_INSTALLED = 1;
    public static final int RECENT_RUNNING = 2;
    public static final int RECENT = 3;

    public int type = USER_FOLDER;
    public ArrayList<ShortcutInfo> contents = new ArrayList<ShortcutInfo>();
    /**
     * Changed whenever the contents change, so an open panel knows to rebuild.
     */
    public long updateStamp;
    /**
     * True while the folder is open on screen.
     */
    public boolean opened;
    /**
     * The folder icon showing this folder, set by whoever places it.
     */
    public View view;

    public FolderInfo() {
        itemType = 2;
    }

    @Override
    public View getView() {
        return view;
    }

    public int getSize() {
        return contents.size();
    }
}
