package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.framework.LauncherItemDeleter;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.touch.DragListener;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * The bar that shows while an item is dragged. A shortcut or folder of the desktop or the dock
 * dropped here goes to LauncherItemDeleter (its confirm dialog, then off the screen or dock and
 * out of the database); another item of the desktop, the dock or a folder is removed from its
 * place and from the database at once; an app from the drawer goes to the launcher to be
 * uninstalled.
 */
public class DeleteZone extends LinearLayout implements DropTarget, DragListener {

    public DeleteZone(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getState() {
        return getVisibility() == View.VISIBLE ? 0 : 1;
    }

    @Override
    public void onDragStart(DragSource source, Object info) {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onDragEnd() {
        setVisibility(View.GONE);
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setSelected(true);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setSelected(true);
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        setSelected(false);
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        return dragInfo instanceof ItemInfo;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        ItemInfo info = (ItemInfo) dragInfo;
        BaseLauncher launcher = (BaseLauncher) getContext();
        View view = launcher.getDragController().getDragView();
        if ((info.container == -100 || info.container == -101) && (info instanceof ShortcutInfo || info instanceof FolderInfo)) {
            CellInfo cellInfo = (CellInfo) ((View) view.getParent()).getTag();
            if (info instanceof FolderInfo) {
                cellInfo.folderId = info.id;
                LauncherItemDeleter.deleteFolderItem((FolderInfo) info, cellInfo, view);
            } else {
                LauncherItemDeleter.showDeleteDialog((Launcher) launcher, cellInfo, view, info);
            }
        } else if (info.container == -100 || info.container == -101 || info.container >= 0) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LauncherModel.removeItemFromDb(launcher, info);
        } else if (info instanceof ShortcutInfo && ((ShortcutInfo) info).intent != null
                && ((ShortcutInfo) info).intent.getComponent() != null) {
            launcher.onDropOnDeleteZone(((ShortcutInfo) info).intent.getComponent().getPackageName());
        }
    }
}
