package com.nd.hilauncherdev.menu;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.menu.LauncherBaseMenu;
import com.nd.hilauncherdev.menu.popup.LauncherMenuPopup;

/**
 * The launcher's menu, as opened by the MENU key: the home menu, and the pages it leads to. In a
 * scene the bottom menu pops up instead; it also leads out of the scene.
 */
public class LauncherMenuController {
	/** The screen manager: the screens shown smaller, to be arranged. */
	public static final int PAGE_SCREENS = 0;

	private final Launcher launcher;
	private LauncherMenuPopup popup;

	public LauncherMenuController(Launcher launcher) {
		this.launcher = launcher;
	}

	/** Opens the menu, or closes it when it is open. */
	public void show() {
		if (LauncherHolder.isOnScene()) {
			if (popup == null) {
				popup = new LauncherMenuPopup(launcher);
			}
			popup.show();
		} else if (launcher.isHomeMenuShown()) {
			dismiss();
		} else {
			launcher.showHomeMenu();
		}
	}

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
		View menu = launcher.findViewById(R.id.launcher_home_menu);
		if (menu instanceof LauncherBaseMenu && menu.getVisibility() == View.VISIBLE) {
			((LauncherBaseMenu) menu).hide();
		}
	}

	public void showPage(int page) {
		if (page == PAGE_SCREENS && launcher.getWorkspace() != null) {
			launcher.getWorkspace().prepareWallpaperChange(false, 0);
		}
	}
}
