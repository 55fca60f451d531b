package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.ChannelConfig;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the recommend server which app the wizard should offer, off the UI thread. An app that is
 * not installed yet replaces the built-in choice and the page is redrawn on the UI thread. The
 * answer is {"name", "description", "packageName", "downloadUrl", "iconUrl"}; the icon is fetched
 * through the "recommend_icon" address setting.
 */
class RecommendAppRefreshTask implements Runnable {
    final ReadMeWizardAvtivity activity;
    /** APKs are downloaded directly here; the store build offers store links. */
    int downloadType = 2;

    RecommendAppRefreshTask(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = activity.getApplicationContext();
        try {
            JSONObject request = new JSONObject();
            request.put("ChannelType", ChannelConfig.channelType);
            String requestJson = request.toString();
            HashMap<String, String> params = new HashMap<String, String>();
            ServerRequest.addCommonParams(params, context, requestJson);
            ServerResultHeader result = new ServerRequest(ServerUrls.get(context, "recommend",
                    "http://recommend.service.example/readme/app")).post(params, requestJson);
            if (result == null || !result.isRequestOK()) {
                return;
            }
            JSONObject json = new JSONObject(result.getResponseJson());
            final RecommendAppInfo app = new RecommendAppInfo();
            app.name = json.getString("name");
            app.description = json.optString("description");
            app.packageName = json.getString("packageName");
            app.downloadUrl = json.getString("downloadUrl");
            app.iconPath = ServerUrls.get(context, "recommend_icon", json.getString("iconUrl"));
            app.downloadType = downloadType;
            if (AppUtil.isAppInstalled(context, app.packageName)) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.selectedApp = app;
                    if (activity.downloadButton != null) {
                        activity.refreshRecommendedApp();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
