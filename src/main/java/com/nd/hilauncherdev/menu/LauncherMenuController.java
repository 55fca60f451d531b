package com.nd.hilauncherdev.menu;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.menu.LauncherBaseMenu;

/**
 * The launcher's menu, as opened by the MENU key: the home menu, and the pages it leads to.
 */
public class LauncherMenuController {
	/** The screen manager: the screens shown smaller, to be arranged. */
	public static final int PAGE_SCREENS = 0;

	private final Launcher launcher;

	public LauncherMenuController(Launcher launcher) {
		this.launcher = launcher;
	}

	/** Opens the home menu, or closes it when it is open. */
	public void show() {
		if (launcher.isHomeMenuShown()) {
			dismiss();
		} else {
			launcher.showHomeMenu();
		}
	}

	public void dismiss() {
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
