package com.nd.hilauncherdev.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.launcher.config.data.SceneConfigReader;

import org.json.JSONObject;

import java.io.File;

/**
 * The scene on the home screen. Its id is kept as "scene_id" in the "home_scene" preferences
 * (read from other processes by SceneConfigReader); "-1" is the
 * default home, which is no scene. Installed scenes live in folders named by id under
 * getScenesDir(), each with a scene.json.
 */
public class HomeSceneUtil {

    public static final String DEFAULT_SCENE_ID = "-1";

    private static HomeSceneUtil instance;
    private final Context context;
    private SceneInfo currentScene;

    private HomeSceneUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HomeSceneUtil getInstance(Context context) {
        if (instance == null) {
            instance = new HomeSceneUtil(context);
        }
        return instance;
    }

    public static String getScenesDir() {
        return LauncherPaths.getBaseDir() + "/scene/";
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(SceneConfigReader.PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

    public String getCurrentSceneId() {
        return prefs().getString("scene_id", DEFAULT_SCENE_ID);
    }

    public void setCurrentSceneId(String sceneId) {
        prefs().edit().putString("scene_id", sceneId).commit();
        currentScene = null;
    }

    /**
     * The current scene's layout, or null on the default home or when its scene.json is missing
     * or broken.
     */
    public SceneInfo getCurrentScene() {
        String id = getCurrentSceneId();
        if (DEFAULT_SCENE_ID.equals(id)) {
            return null;
        }
        if (currentScene == null || !id.equals(currentScene.sceneId)) {
            currentScene = readScene(id);
        }
        return currentScene;
    }

    public static SceneInfo readScene(String sceneId) {
        try {
            JSONObject jo = new JSONObject(FileUtils.readFile(getScenesDir() + sceneId + "/scene.json"));
            SceneInfo info = new SceneInfo();
            info.sceneId = sceneId;
            info.name = jo.optString("name");
            if (jo.has("dockbarHidden")) {
                info.layoutConfig = new SceneInfo.LayoutConfig();
                info.layoutConfig.dockbarHidden = jo.getBoolean("dockbarHidden");
            }
            info.dockbarWidth = jo.optInt("dockbarWidth");
            info.dockbarHeight = jo.optInt("dockbarHeight");
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSceneInstalled(String sceneId) {
        return new File(getScenesDir() + sceneId + "/scene.json").exists();
    }

    public static void showSceneState(Context context, SceneStateEnum state) {
        switch (state) {
            case ERROR_NO_SDCARD:
                ToastUtils.show(context, R.string.scene_external_storage_no_found_for_apply);
                break;
            case ERROR_SCENE_INVALID:
                ToastUtils.show(context, R.string.scene_apt_file_invalid);
                break;
            default:
                ToastUtils.show(context, R.string.scene_apply_failed);
                break;
        }
    }

    public static void restoreDefaultScene(Context context) {
        getInstance(context).setCurrentSceneId(DEFAULT_SCENE_ID);
    }

    /**
     * Back to the default home; the launcher restarts to lay it out.
     */
    public static void exitScene(Launcher launcher) {
        restoreDefaultScene(launcher);
        launcher.restartLauncher();
    }
}
