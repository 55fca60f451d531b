/*
 * Opens the file browser plugin. It logs an analytics event and sets the title and description. It
 * then adds the short base directory, this package's name and the scene id as extras on this
 * activity's own intent, and starts the plugin package from its jar.
 */
package com.nd.hilauncherdev.myphone.myfile;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.launcher.config.data.SceneConfigReader;
import com.nd.hilauncherdev.myphone.common.BaseTransferActivityForShopProcess;

public class MyFileActivity extends BaseTransferActivityForShopProcess {

    @Override
    public void openPluginApp() {
        HiAnalytics.submitEvent(this, 61701101, "5");
        setTitle(R.string.myphone_sd);
        setDescription(R.string.plugin_desc_file);

        getIntent().putExtra("base_dir_short", LauncherPaths.BASE_DIR_SHORT);
        getIntent().putExtra("package_name", getPackageName());
        getIntent().putExtra("scene_id", getSceneId());
        startPluginApp("com.nd.hilauncherdev.myphone.pluginapps",
                "com.nd.hilauncherdev.myphone.pluginapps.jar");

    }

    /**
     * Reads "scene_id" from the scene config and falls back to "-1" when opening or reading throws
     * or the value is null. The reader is closed in finally whether or not the read succeeded.
     */
    private String getSceneId(){
        String sceneId = "-1";
        SceneConfigReader sceneConfigReader = null;
        try {
            sceneConfigReader = SceneConfigReader.open(this);
            sceneId = sceneConfigReader.getString("scene_id");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sceneConfigReader != null) {
                sceneConfigReader.close();
            }
        }
        if (sceneId == null) {
            sceneId = "-1";
        }
        return sceneId;
    }

}
