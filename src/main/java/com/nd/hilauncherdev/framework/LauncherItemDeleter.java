/*
 * Removes launcher items from the screen and the database, and asks for confirmation before some
 * deletions. isOneKeyAction recognises special shortcuts by item type and intent action.
 * showDeleteDialog only builds a confirmation dialog and leaves the removal to
 * DeleteConfirmListener. removeFromScreen uses the drag controller's current drop target to choose
 * between the workspace cell layout and the dock bar, detaches any draggable view, and deletes the
 * database row only after one of those removals. deleteFolderItem removes user folders at once;
 * every other folder type gets a confirmation dialog whose tip text depends on the type.
 */
package com.nd.hilauncherdev.framework;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.MagicDockbar;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.CellInfo;
import com.nd.hilauncherdev.launcher.touch.DraggableView;
import com.nd.hilauncherdev.launcher.touch.DropTarget;

public class LauncherItemDeleter {

	/**
	 * 判断是否快捷方式是一键操作启动设置的
	 */
	public static boolean isOneKeyAction(ItemInfo info) {
        // Only shortcuts whose itemType is 2015 are examined, so any other item, including a
        // non-shortcut, returns false.
        if ((info instanceof ShortcutInfo) && info.itemType == 2015) {
			ShortcutInfo shortcutInfo = (ShortcutInfo)info;
			if (shortcutInfo.intent != null) {
				String action = shortcutInfo.intent.getAction();
	            // Calling equals on the constant keeps a null action from throwing; a null action
	            // matches none of the four and falls through to false.
	            if ("com.nd.android.launcher91.ONE_KEY_PHONE_NEED".equals(action)
	                    || "com.nd.android.launcher91.ONE_KEY_PHONE_PLAY".equals(action)
	                    || "com.nd.android.launcher91.DAILY_FRESH_NEWS".equals(action)
	                    ||"com.nd.android.launcher91.APP_STORE".equals(action)) {
	                return true;
	            }
			}
		}
		return false;
	}
	
    /**
     * 删除快捷方式
     */
    public static void showDeleteDialog(Launcher launcher, CellInfo cellInfo, View dragView, ItemInfo info) {
    	// Non-shortcut items are ignored, so no dialog appears for them.
    	if (info instanceof ShortcutInfo) {
    		ShortcutInfo shortcutInfo = (ShortcutInfo) info;
    		// Nothing is removed here; DeleteConfirmListener receives the cell, the shortcut and
    		// the drag view and acts on confirm, and CancelListener handles cancel.
    		Dialog confirmDialog = DialogFactory.createConfirmDialog(launcher, launcher.getText(R.string.delete_tip_title),
    				launcher.getString(R.string.delete_tip_4_dynamic_foler, shortcutInfo.title),
    				new DeleteConfirmListener(launcher, cellInfo, shortcutInfo, dragView),
    				new CancelListener());
    		confirmDialog.show();
    	}
    }

    public static void removeFromScreen(Launcher launcher, CellInfo cellInfo, ShortcutInfo info, View view) {
        // The current drop target tells where the item lives; for any target other than the
        // workspace or the dock bar the method returns before the database is touched, so the row
        // stays.
        DropTarget dropTarget = launcher.getDragController().getCurrentTarget();
        if (dropTarget instanceof Workspace) {
            if (cellInfo == null) {
                return;
            }
            // The cell layout is looked up by the shortcut's screen index; if there is none, the
            // method returns early and again leaves the database row in place.
            CellLayout cr = launcher.workspaceView.getCellLayout(info.screen);
            if (cr == null) {
                return;
            }
            // When cellInfo carries no cell view, the view argument is removed instead.
            if (cellInfo.cell == null) {
                cr.removeView(view);
            } else {
                cr.removeView(cellInfo.cell);
            }
            // The detach runs only for a draggable cell; on the fallback path the cell is null, so
            // nothing is detached.
            if (cellInfo.cell instanceof DraggableView) {
                DraggableView draggableView = (DraggableView) cellInfo.cell;
                launcher.getDragController().detachDragView(draggableView);
            }
        } else if (dropTarget instanceof MagicDockbar) {
            MagicDockbar dockbar = (MagicDockbar) dropTarget;
            // On the dock bar, the view removed is the one currently being dragged, not the view
            // argument; with no drag view the method returns without touching the database.
            View dragView = launcher.getDragController().getDragView();
            if (dragView == null) return;

            dockbar.removeItem(dragView);
            if (dragView instanceof DraggableView) {
                DraggableView draggableView = (DraggableView) dragView;
                launcher.getDragController().detachDragView(draggableView);
            }
        } else {
            return;
        }
        // Reached only after a removal from the workspace or the dock bar has succeeded.
        LauncherModel.removeItemFromDb(launcher, info);
    }

    /**
     * 删除文件夹
     */
    public static void deleteFolderItem(FolderInfo folderInfo, final CellInfo cellInfo, final View view) {
        // Without a live launcher nothing is done.
        if (LauncherHolder.getLauncher() == null) {
            return;
        }

        // tips stays empty for a folder type not matched below, and the dialog then shows an empty
        // tip.
        CharSequence tips = "";
        final Launcher launcher = LauncherHolder.getLauncher();
        if (folderInfo.type == FolderInfo.RECENT_INSTALLED) {
        	tips = launcher.getText(R.string.folder_recent_installed);
        } else if (folderInfo.type == FolderInfo.RECENT_RUNNING) {
            tips = launcher.getText(R.string.folder_recent_running);
        } else if (folderInfo.type == FolderInfo.USER_FOLDER) {
            //自定义文件夹

            if (cellInfo == null) {
                return;
            }

            // User folders are removed at once with no dialog; the layout holding them is found
            // through cellInfo's folder id.
            ViewGroup vg = launcher.getFolderHost().getScreenLayout(cellInfo.folderId);
            if (cellInfo.cell == null) {
                vg.removeView(view);
            } else {
                vg.removeView(cellInfo.cell);
            }

            if (cellInfo.cell instanceof DraggableView) {
                DraggableView draggableView = (DraggableView) cellInfo.cell;
                launcher.getDragController().detachDragView(draggableView);
            }

            //数据库中移除该folder
            LauncherModel.removeItemFromDb(launcher, folderInfo);

            //执行刷新
            launcher.refreshFolders();

            // The return keeps the confirmation dialog below for folder types other than user
            // folders.
            return;
        } else  if (folderInfo.type == FolderInfo.RECENT) {
        	tips = launcher.getText(R.string.folder_recent);
        }

        // The short application name is formatted into a string, which fills the first slot of the
        // delete message; tips fills the second.
        String folderName = launcher.getString(R.string.application_name_short);
        String appInfo = String.format(launcher.getString(R.string.launcher_edit_add_panda_shortcut), folderName);
        // The actual deletion happens in FolderDeleteListener when the user confirms.
        Dialog confirmDialog = DialogFactory.createConfirmDialog(launcher, launcher.getText(R.string.delete_tip_title),
                launcher.getString(R.string.delete_tip_4_dynamic_foler, appInfo, tips),
                new FolderDeleteListener(cellInfo, launcher, view, folderInfo),
                new FolderCancelListener());
        confirmDialog.show();
    }
}
