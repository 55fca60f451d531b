package com.nd.hilauncherdev.launcher.screens;

import android.view.View;

/**
 * What lies under the last touch-down on a screen or the dock: the item view (null on an empty
 * cell) and the cell. A layout keeps it as its tag for the long-click that follows.
 */
public class CellInfo {
    public View cell;
    public int cellX = -1;
    public int cellY = -1;
    public int screen;
    /** The id of the folder the cell holds, by which LauncherItemDeleter finds the folder's screen. */
    public long folderId = -1;
}
