package com.nd.hilauncherdev.folder.fullscreen;

import android.view.View;
import android.view.ViewParent;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;

/**
 * Whether the folder panel is still growing out of or shrinking into its icon. A folder opened
 * from the drawer fades the drawer's apps out behind it and back when it closes.
 */
public class FolderAnimationHelper {
	static final int DURATION = FolderFullscreenController.ANIM_DURATION;

	private DrawerMainView drawer;
	private boolean animating;
	private boolean drawerFaded;

	public void bindDrawer(DrawerMainView drawer) {
		this.drawer = drawer;
	}

	boolean isAnimating() {
		return animating;
	}

	void setAnimating(boolean animating) {
		this.animating = animating;
	}

	private boolean isInDrawer(View icon) {
		for (ViewParent p = icon == null ? null : icon.getParent(); p != null; p = p.getParent()) {
			if (p == drawer) {
				return true;
			}
		}
		return false;
	}

	void onOpen(View icon) {
		animating = true;
		drawerFaded = drawer != null && isInDrawer(icon);
		if (drawerFaded) {
			drawer.getPager().animate().alpha(0f).setDuration(DURATION);
		}
	}

	void onClosed() {
		animating = false;
		if (drawerFaded) {
			drawerFaded = false;
			drawer.getPager().animate().alpha(1f).setDuration(DURATION);
		}
	}
}
