/*
 * Installs themes from .apt files announced by INSTALL_THEME_ACTION broadcasts. onReceiveHandler
 * stores the context and hands the path and type extras to an ApkInstallTask on a background
 * thread. installTheme parses and installs the file, sends REFRESH_THEME_ACTION, applies the theme
 * when type is "1", and passes a success or failure text to an InstallMessageHandler. Unsupported
 * files instead go straight to showInstallNotification. Both methods read the context field, so
 * they depend on onReceiveHandler having set it.
 */
package com.nd.hilauncherdev.theme.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;
import com.nd.hilauncherdev.theme.data.SpringTheme;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.localtheme.LocalThemeManagerActivity;
import com.nd.hilauncherdev.theme.parse.reader.SpringThemeParser;

import java.io.File;

/**
 * 应用市场主题安装广播接收器
 */
@SuppressWarnings({"deprecation", "rawtypes"})
public class PandaSpaceThemeReceiver extends HiBroadcastStaticReceiver {

    private static final String TAG = "PandaSpaceThemeReceiver";

    // A type extra equal to this applies the theme right after install; null or any other value
    // only installs.
    private static final String AUTO_APPLY = "1";

    // Replaced on every broadcast, so installTheme and showInstallNotification use the latest one.
    private Context context;

    private NotificationManager notificationManager = null;

    @Override
    public void onReceiveHandler(Context context, Intent intent) {
        Log.d(TAG, TAG + " onReceive.");
        this.context = context;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        String action = intent.getAction();
        if (ThemeConstants2.INSTALL_THEME_ACTION.equals(action)) {
            // 在后台线程安装主题
            String path = intent.getStringExtra("path");
            String type = intent.getStringExtra("type");

            ThreadUtils.runInBackground(new ApkInstallTask(this, path, type));

        }
    }

    /**
     * 安装主题
     *
     * @param path        安装文件路径
     * @param requestType 安装后操作，是否自动应用
     */
    final void installTheme(String path, String requestType) {
        if (path != null) {
            File apt = new File(path);

            // Example: "theme.zip", a missing file or a directory named x.apt all get the
            // not-supported notification and no handler message; a null path does nothing.
            if (!path.endsWith(".apt") || !apt.exists() || apt.isDirectory()) {
                showInstallNotification(this.context.getString(R.string.install_nosupport));
                return;
            }

            try {
                // 解析并安装主题
                SpringTheme t = (SpringTheme) SpringThemeParser.getInstance().parse(path);
                t.install();

                Intent intent = new Intent(ThemeConstants2.REFRESH_THEME_ACTION);
                context.sendBroadcast(intent);

                if (AUTO_APPLY.equals(requestType)) {
                    ThemeApplier.applyThemeAndNotify(context, t.getId(), true, true, false);
                }

                // 添加通知UI主线程操作
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("message", this.context.getString(R.string.install_success));
                msg.setData(data);
                handler.sendMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
                // 添加通知UI主线程操作
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("message", this.context.getString(R.string.install_fail));
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }
    }

    private Handler handler = new InstallMessageHandler(this);

    final void showInstallNotification(String body) {
        Intent intent = new Intent(context, LocalThemeManagerActivity.class);
        // The title is install_title formatted with the application name, and the intent targets
        // LocalThemeManagerActivity.
        ToastUtils.showNotification(context, R.drawable.logo_mini,
                String.format(this.context.getString(R.string.install_title), this.context.getString(R.string.application_name)),
                body,
                intent, false);
    }
}
