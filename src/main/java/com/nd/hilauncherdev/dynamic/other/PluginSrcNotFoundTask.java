package com.nd.hilauncherdev.dynamic.other;

import android.content.Context;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.dynamic.PluginSrcNotFoundException;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Restores a missing plugin file from the copy the app ships in its assets (same file name), so
 * the next start finds it. When the app ships none, the user is told the plugin is missing.
 */
class PluginSrcNotFoundTask implements Runnable {
    final Context context;
    final String pluginPath;

    PluginSrcNotFoundTask(Context context, PluginSrcNotFoundException e) {
        this.context = context.getApplicationContext();
        this.pluginPath = e.getMessage();
    }

    @Override
    public void run() {
        boolean restored = false;
        if (pluginPath != null) {
            try {
                InputStream in = context.getAssets().open(new File(pluginPath).getName());
                new File(pluginPath).getParentFile().mkdirs();
                restored = FileUtils.writeToFile(in, pluginPath);
            } catch (Exception e) {
                restored = false;
            }
        }
        if (!restored) {
            ThreadUtils.postTask(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, R.string.dyanmic_plugin_err_activity_not_found, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
