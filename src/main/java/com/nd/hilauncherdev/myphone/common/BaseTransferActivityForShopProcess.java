package com.nd.hilauncherdev.myphone.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.hilauncherdev.dynamic.other.PluginLoaderActivityForShopProcess;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;

/**
 * Entry screen of a plugin tool that runs in the shop process: shows the tool's description and
 * hands over to the plugin loader, which loads the plugin file from the plugins folder and runs
 * its main screen (the extra "pluginLoaderActivity.MainClassName", or the plugin package's
 * MainActivity) with this screen's extras.
 */
public abstract class BaseTransferActivityForShopProcess extends Activity {

    private TextView descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        descriptionView = new TextView(this);
        setContentView(descriptionView);
        openPluginApp();
    }

    /** Sets the title and description, then starts the plugin. */
    public abstract void openPluginApp();

    protected void setDescription(int resId) {
        descriptionView.setText(resId);
    }

    protected void startPluginApp(String packageName, String jarName) {
        String mainClass = getIntent().getStringExtra("pluginLoaderActivity.MainClassName");
        PluginLoaderActivityForShopProcess.startPluginActivity(this, getPluginDir() + jarName,
                mainClass != null ? mainClass : packageName + ".MainActivity", getIntent(), 0, true);
        finish();
    }

    private static String getPluginDir() {
        return LauncherPaths.getBaseDir() + "/plugins/";
    }
}
