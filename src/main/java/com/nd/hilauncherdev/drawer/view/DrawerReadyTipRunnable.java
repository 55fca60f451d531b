/*
 * When run, shows the drawer's widget-click ready tip in the panel's drawer view, with the text
 * read from the launcher context.
 */
package com.nd.hilauncherdev.drawer.view;

import com.dorado.android.launcher91.R;

class DrawerReadyTipRunnable implements Runnable {
   final DrawerPanel owner;

	DrawerReadyTipRunnable(DrawerPanel panel) {
		owner = panel;
	}

	@Override
	public void run() {
	    owner.drawerView.showTip(owner.drawerView.launcherContext
				.getString(R.string.drawer_widget_click_ready_tips));
	}
}
