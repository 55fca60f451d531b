/*
 * Finds where a favorites row sits and scrolls the launcher to it, highlighting its icon. It
 * queries the favorites provider with the given selection and reads container, screen and cell. A
 * desktop or dock container is snapped to and the icon selected directly. Any other container is
 * treated as a folder's row id: that folder is looked up, its screen or the dock is shown, the
 * folder is opened, and a FolderItemHighlighter is posted to select the item inside after 700 ms.
 * prepareForLocate is called first in every case.
 */
package com.nd.hilauncherdev.launcher;

import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

final class HighlightItemTask implements Runnable {
    final Launcher launcher;
    final String selection;
    final String[] selectionArgs;
    final ShortcutInfo itemInfo;

    HighlightItemTask(Launcher launcher, String selection, String[] selectionArgs, ShortcutInfo itemInfo) {
        this.launcher = launcher;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.itemInfo = itemInfo;
    }

    public void run() {
        launcher.prepareForLocate();
        Cursor c = null;
        try {
            ContentResolver cr = launcher.getContentResolver();

            c = cr.query(LauncherUris.getFavoritesUri(), new String[]{
                    "container", "screen", "cellX", "cellY"}, selection, selectionArgs, null);
            // Only the first matching row is used; no match or a null cursor ends the task with
            // nothing highlighted.
            if (c != null && c.moveToNext()) {
                int container = c.getInt(0);
                int screen = c.getInt(1);
                int cellX = c.getInt(2);
                int cellY = c.getInt(3);
                // The first cursor is closed here because c is reassigned by the folder query
                // below, and the finally block only closes whichever cursor c holds last.
                c.close();

                // -100: item on the desktop, -101: item in the dock, otherwise the id of its folder
                if (container == -100) {
                    launcher.getScreenController().snapToScreen(screen);
                    View view = launcher.workspaceView.getCellLayout(screen).getViewAt(cellX, cellY);
                    view.setSelected(true);
                    //此处取代Selected颜色状态切换
                    view.setBackgroundResource(R.drawable.icon_bg_selector);
                    return;
                } else if (container == -101) {
                    launcher.getScreenController().showDock();
                    View view = launcher.getDockbar().getViewAt(cellX);
                    view.setSelected(true);
                    //此处取代Selected颜色状态切换
                    view.setBackgroundResource(R.drawable.icon_bg_selector);
                    return;
                }
                // For a folder item the container value is the parent folder's _id, so the folder
                // row is fetched by id to learn where the folder itself sits.
                c = cr.query(LauncherUris.getFavoritesUri(), new String[]{
                        "container", "screen", "itemType", "cellX",
                        "cellY"}, "_id = ?", new String[]{container + ""}, null);
                if (c != null && c.moveToNext()) {
                    int realContainer = c.getInt(0);
                    int realScreen = c.getInt(1);
                    int realItemType = c.getInt(2);
                    int realCellX = c.getInt(3);
                    int realCellY = c.getInt(4);
                    // Only a parent of itemType 2 is handled; for any other type, or a missing
                    // parent row, the method ends without highlighting.
                    if (realItemType == 2) {
                        View view = null;
                        if (realContainer == -100) {
                            //执行这个判断表示图标是处于folder第二层的
                            launcher.getScreenController().snapToScreen(realScreen);

                            view = launcher.workspaceView.getCellLayout(realScreen).getViewAt(realCellX, realCellY);
                        } else if (realContainer == -101) {
                            //执行这个判断表示图标是处于folder第二层的
                            launcher.getScreenController().showDock();

                            view = launcher.getDockbar().getViewAt(realCellX);
                        }

                        if (view != null) {
                            // The folder view is given the item to highlight only when the found
                            // view's tag is FolderInfo; the folder is opened either way.
                            if (view.getTag() instanceof FolderInfo) {
                                launcher.getFolderV8View().setHighlightItem(itemInfo);
                            }
                            launcher.setClickView(view);
                            // The highlighter is posted 700 ms after the folder is opened, and the
                            // item's own screen value is passed to it as its flat position within
                            // the folder.
                            launcher.handleFolderClick(view);
                            //高亮condition位置的文件夹
                            launcher.uiHandler.postDelayed(new FolderItemHighlighter(this, screen), 700);
                        }
                        return;
                    }
                }

            } else {
                return;
            }
        } catch (Exception e) {
            // Any exception, such as a null view at the stored cell, is only logged.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
