package com.nd.hilauncherdev.launcher.edit;

import android.view.View;

/**
 * The edit panel's tabs (the click goes to a tab's parent). With theme and wallpaper open, the
 * first two tabs are themes and wallpapers; with effects open, the four tabs are the particle,
 * screen, drawer slide and drawer in/out effects.
 */
class TabClickListener implements View.OnClickListener {
	final LauncherEditView view;

	TabClickListener(LauncherEditView view) {
		this.view = view;
	}

	public void onClick(View v) {
		boolean effects = LauncherEditView.TYPE_EFFECT.equals(view.currentType);
		if (v == view.widgetTab.getParent()) {
			if (effects) {
				view.showParticleEffectTab();
			} else {
				view.showThemeTab();
			}
		} else if (v == view.addTab.getParent()) {
			if (effects) {
				view.showScreenEffectTab();
			} else {
				view.showAddTab();
			}
		} else if (v == view.individualTab.getParent()) {
			view.showDrawerSlideTab();
		} else if (v == view.effectTab.getParent()) {
			view.showDrawerInOutTab();
		}
	}
}
