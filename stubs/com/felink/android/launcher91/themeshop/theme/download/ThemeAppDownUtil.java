package com.felink.android.launcher91.themeshop.theme.download;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.webconnect.ServerUrls;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the theme shop's theme download service, as a client of the local data server: off
 * the UI thread it downloads the theme file at url (through ServerUrls "theme_files") into the theme
 * dir as &lt;themeId&gt;.apt, broadcasting ACTION_DOWNLOAD_STATE ("identification" themeId,
 * "progress", "state" 0; 100 means installing), then asks the launcher to install it
 * (nd.pandahome.request.theme.apt.install with aptPath, serverThemeID, themeName). A failed
 * download sends state 7 and nd.pandahome.response.theme.apt.install.fail.
 */
public class ThemeAppDownUtil {
    public static void startDownTheme(Context context, final String themeId, final String url, final String name,
            String posterUrl, String cid) {
        final Context app = context.getApplicationContext();
        ThreadUtils.runInBackground(new Runnable() {
            public void run() {
                File file = new File(LauncherHolder.THEME_DIR, themeId + ".apt");
                try {
                    sendState(app, themeId, 0, 0);
                    file.getParentFile().mkdirs();
                    HttpURLConnection conn = (HttpURLConnection) new URL(ServerUrls.get(app, "theme_files", url)).openConnection();
                    int length = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (length > 0 && done < length)
                            sendState(app, themeId, (int) (done * 100 / length), 0);
                    }
                    out.close();
                    in.close();
                    sendState(app, themeId, 100, 0);
                    app.sendBroadcast(new Intent("nd.pandahome.request.theme.apt.install").setPackage(app.getPackageName())
                            .putExtra("aptPath", file.getPath()).putExtra("serverThemeID", themeId).putExtra("themeName", name));
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    sendState(app, themeId, 0, 7);
                    app.sendBroadcast(new Intent("nd.pandahome.response.theme.apt.install.fail").putExtra("serverThemeID", themeId));
                }
            }
        });
    }

    static void sendState(Context context, String themeId, int progress, int state) {
        context.sendBroadcast(new Intent(DownloadManageConstants.ACTION_DOWNLOAD_STATE)
                .putExtra("identification", themeId).putExtra("progress", progress).putExtra("state", state));
    }
}
