package com.felink.http.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.felink.android.launcher91.themeshop.theme.model.ThemeDetail;
import com.felink.http.model.ServerResult;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Stands in for the maker's server queue as a client of the local data server. A request POSTs
 * its parameters as JSON to the "business" address for its business code
 * (http://business.service.example/business/CODE); the answer {"itemList": [...]} comes back as a
 * ServerResult, whose items for 2005 (a theme's details) are ThemeDetails. The callback runs on
 * the main thread: result code 0 on success, -1 on failure.
 */
public class MessageQueueManager {
    private static final MessageQueueManager INSTANCE = new MessageQueueManager();

    public static MessageQueueManager getInstance() {
        return INSTANCE;
    }

    public void sendMessage(final MessageEntity entity) {
        final Context context = LauncherHolder.getApplicationContext();
        final int code = entity.businessCode;
        final String body = entity.params.toString();
        ThreadUtils.runInBackground(new Runnable() {
            public void run() {
                final BusinessResult result = new BusinessResult();
                result.mBussnessCode = code;
                result.mServerResultCode = -1;
                try {
                    ServerResultHeader answer = new ServerRequest(ServerUrls.get(context, "business",
                            "http://business.service.example/business/" + code)).post(new HashMap<String, String>(), body);
                    if (answer != null && answer.isRequestOK()) {
                        JSONArray items = new JSONObject(answer.getResponseJson()).getJSONArray("itemList");
                        ServerResult serverResult = new ServerResult();
                        for (int i = 0; i < items.length(); i++) {
                            serverResult.itemList.add(code == 2005 ? theme(items.getJSONObject(i)) : items.getJSONObject(i));
                        }
                        result.mResult = serverResult;
                        result.mServerResultCode = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (entity.callback != null) {
                            entity.callback.onBusinessPost(result);
                        }
                    }
                });
            }
        });
    }

    private static ThemeDetail theme(JSONObject json) {
        ThemeDetail detail = new ThemeDetail();
        detail.setId(json.optString("id"));
        detail.setName(json.optString("name"));
        detail.setDownloadUrl(json.optString("downloadUrl"));
        detail.setLargePostersUrl(json.optString("largePostersUrl"));
        return detail;
    }
}
