/*
 * Serves one shared requester. requestScenes starts a new thread per call, posts the page query
 * and passes the raw reply, or null, to deliver on the main looper. deliver parses the reply,
 * merges the scenes into SimpleSceneDataModel and calls the listener. fileUrl moves file addresses
 * under the configured base.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the scene shop server for one page of scenes, {"page", "size"} at the list address plus
 * "/page", off the UI thread. The answer {"scenes": [{"sceneId", "resId", "name", "thumbUrl",
 * "downloadUrl", "apk", "packageName", "apkName"}]} goes into the data model (a scene already
 * known by id is updated, not doubled) and is reported on the main thread. File addresses go
 * through the "scene_files" server setting.
 */
public class OnlineSceneRequester {

    private static final OnlineSceneRequester INSTANCE = new OnlineSceneRequester();

    public static OnlineSceneRequester getInstance() {
        return INSTANCE;
    }

    public void requestScenes(final OnlineSceneRequestListener listener, final int pageIndex, final int pageSize) {
        // The handler is created on the calling thread but bound to the main looper, so deliver
        // runs on the main thread whichever thread calls requestScenes.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // This stays null when the request throws or is not OK. deliver then fails to
                // build a JSONObject from it and reports onRequestFailed.
                String answer = null;
                try {
                    Context context = LauncherHolder.getApplicationContext();
                    String json = new JSONObject().put("page", pageIndex).put("size", pageSize).toString();
                    HashMap<String, String> params = new HashMap<String, String>();
                    ServerRequest.addCommonParams(params, context, json);
                    ServerResultHeader result = new ServerRequest(ServerUrls.get(context, "scene_list",
                            "http://scene.service.example/scene/list") + "/" + pageIndex).post(params, json);
                    if (result != null && result.isRequestOK()) {
                        answer = result.getResponseJson();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String response = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, listener);
                    }
                });
            }
        }.start();
    }

    private void deliver(String response, OnlineSceneRequestListener listener) {
        try {
            // A missing "scenes" array, or a reply that is not JSON, throws here and ends in
            // onRequestFailed.
            JSONArray list = new JSONObject(response).getJSONArray("scenes");
            for (int i = 0; i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                // Reusing the object already stored under this id keeps one scene per id. Its
                // fields are overwritten, including sceneType, which becomes ONLINE.
                SimpleScene scene = SimpleSceneDataModel.getInstance().getScene(jo.getString("sceneId"));
                scene = scene != null ? scene : new SimpleScene();
                scene.sceneType = SimpleScene.SceneType.ONLINE;
                scene.sceneId = jo.getString("sceneId");
                scene.resId = jo.optString("resId");
                scene.name = jo.optString("name");
                scene.thumbUrl = fileUrl(jo.optString("thumbUrl"));
                scene.downloadUrl = fileUrl(jo.optString("downloadUrl"));
                // A missing or false "apk" flag means APT.
                scene.installType = jo.optBoolean("apk") ? SimpleScene.InstallType.APK : SimpleScene.InstallType.APT;
                scene.packageName = jo.optString("packageName");
                scene.apkName = jo.optString("apkName");
                SimpleSceneDataModel.getInstance().putScene(scene);
                // A bad entry later in the list still fails the whole request, but scenes already
                // put and reported stay in the data model.
                listener.onSceneReceived(scene.sceneId);
            }
        } catch (Exception e) {
            listener.onRequestFailed();
            return;
        }
        // Reached only when every entry parsed; these two calls then always come together, in this
        // order.
        listener.onPageRequestFinished();
        listener.onRequestComplete();
    }

    /**
     * Example: base "B//" with an address whose path is "/x/y.png" and whose query is "v=2" gives
     * "B/x/y.png?v=2". Trailing slashes of the base are stripped, the address's scheme and host
     * are dropped, and its path and query are kept.
     */
    static String fileUrl(String url) {
        String base = ServerUrls.get(LauncherHolder.getApplicationContext(), "scene_files", "");
        // With no base setting, or for an empty or null address, the address is returned
        // unchanged.
        if (base == null || base.length() == 0 || url == null || url.length() == 0) {
            return url;
        }
        Uri u = Uri.parse(url);
        // A relative address such as "x.png" has a path with no leading slash, so one is added
        // below.
        String path = u.getEncodedPath() == null ? "" : u.getEncodedPath();
        String query = u.getEncodedQuery() == null ? "" : "?" + u.getEncodedQuery();
        return base.replaceAll("/+$", "") + (path.startsWith("/") ? path : "/" + path) + query;
    }
}
