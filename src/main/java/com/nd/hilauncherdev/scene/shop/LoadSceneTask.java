/*
 * Fills the detail activity's currentScene on a background thread. It copies install fields from
 * the scene already in the data model, posts the id pair to the detail endpoint, re-roots every
 * preview address, then lets the activity parse the reply. It ends in onSceneLoaded only when the
 * activity accepts the parse. Any exception, a failed request or a rejected parse ends in
 * onLoadFailed.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;

import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Fetches one scene's details ({"sceneId", "resId"} asked, at the detail address plus "/resId")
 * for the detail page, off the UI thread. The listed scene's own fields are copied first, since
 * the details hold only name, description and previews; preview addresses go through the
 * "scene_files" server setting.
 */
class LoadSceneTask implements Runnable {
    final SceneShopDetailActivity activity;
    final String sceneId;
    final String resId;

    LoadSceneTask(SceneShopDetailActivity activity, String sceneId, String resId) {
        this.activity = activity;
        this.sceneId = sceneId;
        this.resId = resId;
    }

    @Override
    public void run() {
        try {
            Context context = activity.getApplicationContext();
            SimpleScene listed = SimpleSceneDataModel.getInstance().findScene(sceneId);
            SimpleScene current = activity.currentScene;
            // The id fields are set even when the scene is not in the data model. In that case
            // install type, package, APK name and download URL keep their current values.
            current.sceneId = sceneId;
            current.resId = resId;
            if (listed != null) {
                current.installType = listed.installType;
                current.packageName = listed.packageName;
                current.apkName = listed.apkName;
                current.downloadUrl = listed.downloadUrl;
            }
            String json = new JSONObject().put("sceneId", sceneId).put("resId", resId).toString();
            HashMap<String, String> params = new HashMap<String, String>();
            ServerRequest.addCommonParams(params, context, json);
            // The endpoint comes from the "scene_detail" server setting, with a built-in fallback,
            // and resId is appended as the last path segment, e.g. base/42 for resId 42.
            ServerResultHeader result = new ServerRequest(ServerUrls.get(context, "scene_detail",
                    "http://scene.service.example/scene/detail") + "/" + resId).post(params, json);
            if (result != null && result.isRequestOK()) {
                JSONObject detail = new JSONObject(result.getResponseJson());
                JSONArray previews = detail.getJSONObject("Result").getJSONArray("preview");
                for (int i = 0; i < previews.length(); i++) {
                    // Each preview is replaced in place at its own index, so parseSceneDetail sees
                    // the rewritten addresses. With an empty "scene_files" setting, fileUrl leaves
                    // them unchanged.
                    previews.put(i, OnlineSceneRequester.fileUrl(previews.getString(i)));
                }
                if (activity.parseSceneDetail(detail)) {
                    activity.onSceneLoaded();
                    // Returning here skips the onLoadFailed call below, which every other path
                    // reaches.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.onLoadFailed();
    }
}
