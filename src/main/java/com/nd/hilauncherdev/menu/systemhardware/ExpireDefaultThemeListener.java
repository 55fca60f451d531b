package com.nd.hilauncherdev.menu.systemhardware;

import android.view.View;

import com.nd.hilauncherdev.theme.ThemeManager;

/**
 * The "expire theme" row: drops the theme in use and goes back to the default one ("0").
 */
class ExpireDefaultThemeListener implements View.OnClickListener {
    final PandaHomeCheckMainActivity activity;

    ExpireDefaultThemeListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeManager.getInstance().applyTheme(activity, "0", false, false, false, true, false);
    }
}
