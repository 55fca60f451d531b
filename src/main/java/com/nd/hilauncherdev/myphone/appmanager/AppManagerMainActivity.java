/*
 * Sets up the app-manager screen on top of BaseTransferActivity: sets its title and plugin
 * description, puts two extras on its own intent, loads the plugin package from its jar, then
 * submits an analytics event.
 */
package com.nd.hilauncherdev.myphone.appmanager;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.myphone.common.BaseTransferActivity;

public class AppManagerMainActivity extends BaseTransferActivity {
    @Override
    public void initAppManagerPlugin() {
        setTitle(R.string.appmanager_title);
        setPluginDescription(R.string.plugin_desc_appmanager);

        // These extras go onto this activity's own intent before loadPlugin runs, so they are
        // already present when the plugin is loaded.
        getIntent().putExtra("base_dir_short", LauncherPaths.BASE_DIR_SHORT);
        getIntent().putExtra("package_name", getPackageName());

        loadPlugin("com.nd.hilauncherdev.myphone.pluginapps",
                "com.nd.hilauncherdev.myphone.pluginapps.jar");

        HiAnalytics.submitEvent(AppManagerMainActivity.this,
                61701101,
                "7");
    }

}
