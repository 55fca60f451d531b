package com.nd.hilauncherdev.folder.fullscreen;

import android.view.View;
import android.view.ViewParent;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;

/**
 * Fades the folder panel in and out in 250 ms. A folder opened from the drawer fades the
 * drawer's apps out behind it and back when it closes.
 */
public class FolderAnimationHelper implements Runnable {
	static final int DURATION = 250;

	private DrawerMainView drawer;
	private boolean animating;
	private boolean drawerFaded;
	private View closingPanel;

	public void bindDrawer(DrawerMainView drawer) {
		this.drawer = drawer;
	}

	boolean isAnimating() {
		return animating;
	}

	private boolean isInDrawer(View icon) {
		for (ViewParent p = icon == null ? null : icon.getParent(); p != null; p = p.getParent()) {
			if (p == drawer) {
				return true;
			}
		}
		return false;
	}

	void animateOpen(View panel, View icon) {
		panel.animate().cancel();
		panel.setVisibility(View.VISIBLE);
		panel.setAlpha(0f);
		drawerFaded = drawer != null && isInDrawer(icon);
		if (drawerFaded) {
			drawer.getPager().animate().alpha(0f).setDuration(DURATION);
		}
		animating = true;
		closingPanel = null;
		panel.animate().alpha(1f).setDuration(DURATION).withEndAction(this);
	}

	void animateClose(View panel, boolean animate) {
		if (drawerFaded) {
			drawerFaded = false;
			drawer.getPager().animate().alpha(1f).setDuration(animate ? DURATION : 0);
		}
		panel.animate().cancel();
		closingPanel = panel;
		if (animate) {
			animating = true;
			panel.animate().alpha(0f).setDuration(DURATION).withEndAction(this);
		} else {
			run();
		}
	}

	@Override
	public void run() {
		animating = false;
		if (closingPanel != null) {
			closingPanel.setVisibility(View.GONE);
			closingPanel = null;
		}
	}
}
