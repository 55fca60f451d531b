/*
 * Parses the archive named by the request, installs it, and answers with broadcasts. On success it
 * sends a response with the shop's id and the local id and name, then a theme-list refresh. On any
 * failure it sends only a fail broadcast carrying the shop's id.
 */
package com.nd.hilauncherdev.theme.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.theme.data.SpringTheme;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;
import com.nd.hilauncherdev.theme.parse.reader.SpringThemeParser;

/**
 * Off the UI thread: installs the theme file the shop downloaded (aptPath), then tells the shop
 * the local id of its theme (serverThemeID) and the theme lists to reload.
 */
class AptInstallRunnable implements Runnable {
    final OnlineThemeOperateAssit receiver;
    final Intent intent;
    final Context context;

    AptInstallRunnable(OnlineThemeOperateAssit receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // parse throws when the path holds no theme.properties entry or cannot be opened as a
            // zip; the cast holds because that parser builds a SpringTheme.
            SpringTheme theme = (SpringTheme) SpringThemeParser.getInstance().parse(intent.getStringExtra(OnlineThemeOperateAssit.EXTRA_APT_PATH));
            theme.install();
            Intent response = new Intent(OnlineThemeOperateAssit.ACTION_APT_INSTALL_RESPONSE);
            // The request's server id is echoed unchanged, pairing it with the local id assigned
            // by the install.
            response.putExtra(OnlineThemeOperateAssit.EXTRA_SERVER_THEME_ID, intent.getStringExtra(OnlineThemeOperateAssit.EXTRA_SERVER_THEME_ID));
            response.putExtra(OnlineThemeOperateAssit.EXTRA_THEME_ID, theme.getId());
            response.putExtra(OnlineThemeOperateAssit.EXTRA_THEME_NAME, theme.getName());
            context.sendBroadcast(response);
            context.sendBroadcast(new Intent(ThemeConstants2.REFRESH_THEME_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
            Intent response = new Intent("nd.pandahome.response.theme.apt.install.fail");
            response.putExtra(OnlineThemeOperateAssit.EXTRA_SERVER_THEME_ID, intent.getStringExtra(OnlineThemeOperateAssit.EXTRA_SERVER_THEME_ID));
            context.sendBroadcast(response);
        }
    }
}
