package com.nd.hilauncherdev.folder.fullscreen;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.launcher.DragController;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.info.FolderInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * <pre>
 * 文件夹打开控制器
 * Opens one folder at a time in the full-screen panel (FolderFullscreenController): it grows out
 * of its icon and shrinks back into it. Back, a tap beside the items or close() put it away. The
 * open type says where it was opened (1 the desktop, 2 the drawer). A tap on an item starts it;
 * in the full-screen style (handle type 2) the folder then goes. A long press drags the item out
 * of the folder. While open, an app dropped on the panel moves into the folder.
 * </pre>
 */
public class FolderController implements DropTarget, DragSource, LauncherWidgetListener, View.OnClickListener,
		View.OnLongClickListener {
	private final Launcher launcher;
	private final FolderAnimationHelper animationHelper = new FolderAnimationHelper();
	private final FolderFullscreenController panel;
	private DragController dragController;
	View iconView;
	FolderInfo folderInfo;
	private int openType;
	private int handleType;
	private FolderInfo dragFolder;
	private ShortcutInfo dragItem;

	public FolderController(Launcher launcher) {
		this.launcher = launcher;
		panel = new FolderFullscreenController(launcher, this);
	}

	public void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	public FolderAnimationHelper getAnimationHelper() {
		return animationHelper;
	}

	public Launcher getLauncher() {
		return launcher;
	}

	public FolderInfo getFolderInfo() {
		return folderInfo;
	}

	public FolderView getFolderView() {
		return panel.folderView;
	}

	/** Handles the taps on the open folder's items. */
	public FolderController getFolderListener() {
		return this;
	}

	public void setHandleType(int handleType) {
		this.handleType = handleType;
	}

	/** Space kept free above the panel: the status bar when it is see-through. */
	public int getTopOffset() {
		return SettingsManager.getInstance().isStatusBarTransparent()
				? launcher.getResources().getDimensionPixelSize(R.dimen.status_bar_height) : 0;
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

	/** The open folder (this controller while a folder is open), or null. */
	public FolderController getOpenedFolder() {
		return isOpen() ? this : null;
	}

	/** The icon the open folder was opened from. */
	public View getFolderIcon() {
		return iconView;
	}

	/** Hides the open folder's panel while another screen covers it; restoreOpenedFolder shows it again. */
	public void hideOpenedFolder() {
		panel.getContentView().setVisibility(View.INVISIBLE);
	}

	public void restoreOpenedFolder() {
		panel.getContentView().setVisibility(View.VISIBLE);
	}

	/**
	 * The panel is made ready at once and grows out of the icon on the next frame, once it has
	 * been laid out (and the caller has set the open type).
	 */
	public void open(View icon, final FolderInfo info) {
		if (folderInfo != null) {
			close(false);
		}
		iconView = icon;
		folderInfo = info;
		info.opened = true;
		panel.folderView.bind(this, info, icon);
		panel.getContentView().setVisibility(View.VISIBLE);
		animationHelper.onOpen(icon);
		panel.prepareOpen();
		panel.getContentView().post(new Runnable() {
			@Override
			public void run() {
				if (folderInfo == info) {
					panel.open();
				}
			}
		});
	}

	public void close(boolean animate) {
		if (folderInfo == null) {
			return;
		}
		if (animate) {
			animationHelper.setAnimating(true);
			panel.close();
		} else {
			finishClose();
		}
	}

	/** The panel is gone: it is put back for the next folder. */
	void finishClose() {
		if (folderInfo == null) {
			return;
		}
		panel.restore();
		panel.getContentView().setVisibility(View.GONE);
		folderInfo.opened = false;
		folderInfo = null;
		animationHelper.onClosed();
		if (!(iconView instanceof FolderIconTextView) && !launcher.isDrawerShowing()) {
			launcher.onDrawerClosed();
		}
	}

	/** Leaves the folder the way it came: shrinking into its icon. */
	public void exit() {
		close(true);
	}

	public void closeAll() {
		close(false);
	}

	/**
	 * The folder style changed: an open folder closes and opens in the new style next time.
	 */
	public void applyStyle() {
		closeAll();
		panel.resetCachedState();
	}

	/** An item was tapped: it starts, and the full-screen folder goes away behind it. */
	@Override
	public void onClick(View v) {
		launcher.onClick(v);
		if (handleType == 2) {
			close(false);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (dragController == null || !(v.getTag() instanceof ShortcutInfo)) {
			return false;
		}
		dragFolder = folderInfo;
		dragItem = (ShortcutInfo) v.getTag();
		close(false);
		dragController.startDrag(v, this, dragItem, null);
		return true;
	}

	/**
	 * An item dropped elsewhere leaves its folder; the target has saved its new place.
	 */
	@Override
	public void onDropCompleted(View target, boolean success) {
		if (success && dragFolder != null && target != panel.getContentView()) {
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
		panel.getContentView().getHitRect(outRect);
	}

	@Override
	public void getLocationOnScreen(int[] location) {
		panel.getContentView().getLocationOnScreen(location);
	}

	@Override
	public int getLeft() {
		return panel.getContentView().getLeft();
	}

	@Override
	public int getTop() {
		return panel.getContentView().getTop();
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
		panel.refresh();
	}
}
