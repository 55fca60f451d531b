package com.nd.hilauncherdev.folder.fullscreen;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.folder.view.FolderItemAdapter;
import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.launcher.DragController;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * <pre>
 * 文件夹打开控制器
 * Shows one folder at a time in the full-screen folder panel (folder_switch_fullscreen_layout):
 * its name and its items. Back, a tap beside the items or close() put it away. While open, an
 * app dropped on the panel moves into the folder. The open type says how it was opened (1 from
 * the desktop, 2 from the drawer). A long press on an item closes the panel and drags the item
 * out of the folder.
 * </pre>
 */
public class FolderController implements DropTarget, DragSource, LauncherWidgetListener, View.OnClickListener,
		AdapterView.OnItemLongClickListener {
	private final Launcher launcher;
	private final View panel;
	private final TextView nameView;
	private final GridView grid;
	private final FolderAnimationHelper animationHelper = new FolderAnimationHelper();
	private DragController dragController;
	private FolderInfo folderInfo;
	private int openType;
	private FolderInfo dragFolder;
	private ShortcutInfo dragItem;

	public FolderController(Launcher launcher) {
		this.launcher = launcher;
		panel = launcher.findViewById(R.id.folder_switch_fullscreen_layout);
		nameView = (TextView) panel.findViewById(R.id.folder_name);
		grid = (GridView) panel.findViewById(R.id.folder_grid);
		panel.setOnClickListener(this);
	}

	public void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	public FolderAnimationHelper getAnimationHelper() {
		return animationHelper;
	}

	public boolean isOpen() {
		return folderInfo != null;
	}

	public boolean isAnimating() {
		return animationHelper.isAnimating();
	}

	public int getOpenType() {
		return openType;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	public void open(View icon, FolderInfo info) {
		if (folderInfo != null) {
			close(false);
		}
		folderInfo = info;
		info.opened = true;
		nameView.setText(info.title);
		FolderItemAdapter adapter = new FolderItemAdapter(launcher, info);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(adapter);
		grid.setOnItemLongClickListener(this);
		animationHelper.animateOpen(panel, icon);
	}

	public void close(boolean animate) {
		if (folderInfo != null) {
			folderInfo.opened = false;
			folderInfo = null;
			animationHelper.animateClose(panel, animate);
		}
	}

	public void closeAll() {
		close(false);
	}

	/**
	 * The folder style changed: an open folder closes and opens in the new style next time.
	 */
	public void applyStyle() {
		closeAll();
	}

	@Override
	public void onClick(View v) {
		close(true);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (dragController == null) {
			return false;
		}
		dragFolder = folderInfo;
		dragItem = folderInfo.contents.get(position);
		close(false);
		dragController.startDrag(view, this, dragItem, null);
		return true;
	}

	/**
	 * An item dropped elsewhere leaves its folder; the target has saved its new place.
	 */
	@Override
	public void onDropCompleted(View target, boolean success) {
		if (success && dragFolder != null && target != panel) {
			dragFolder.contents.remove(dragItem);
			dragFolder.updateStamp = System.currentTimeMillis();
		}
		dragFolder = null;
		dragItem = null;
	}

	@Override
	public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && isOpen()) {
			close(true);
			return true;
		}
		return false;
	}

	/**
	 * Takes drops only while a folder is open.
	 */
	@Override
	public int getState() {
		return isOpen() ? 0 : 1;
	}

	@Override
	public void getHitRect(Rect outRect) {
		panel.getHitRect(outRect);
	}

	@Override
	public void getLocationOnScreen(int[] location) {
		panel.getLocationOnScreen(location);
	}

	@Override
	public int getLeft() {
		return panel.getLeft();
	}

	@Override
	public int getTop() {
		return panel.getTop();
	}

	@Override
	public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		// The panel shows no hover state.
	}

	@Override
	public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		// The panel shows no hover state.
	}

	@Override
	public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		// The panel shows no hover state.
	}

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		return isOpen() && dragInfo instanceof ShortcutInfo && !folderInfo.contents.contains(dragInfo);
	}

	/**
	 * The app joins the open folder, last, and is saved there.
	 */
	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
		ShortcutInfo info = (ShortcutInfo) dragInfo;
		info.container = folderInfo.id;
		info.screen = folderInfo.contents.size();
		info.cellX = 0;
		info.cellY = 0;
		folderInfo.contents.add(info);
		folderInfo.updateStamp = System.currentTimeMillis();
		LauncherModel.updateItemInDatabase(launcher, info);
		((FolderItemAdapter) grid.getAdapter()).notifyDataSetChanged();
	}
}
