package com.felink.android.launcher.newsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.felink.android.launcher.newsdk.callback.CallbackAdapter;
import com.felink.android.launcher.newsdk.model.LauncherNews;
import com.felink.android.launcher.newsdk.model.NewsTag;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stands in for the news SDK as a client of the local data server. A page of news is POSTed for
 * ({"scene", "page", "cates"}) to the "news" address and comes as {"news": [LauncherNews]}; the tags
 * come from the "news_tags" address as {"tags": [NewsTag]}. Requests run off the UI thread and the
 * callbacks come on the main thread; a failed request gives no list.
 */
public class NewsProxy {
    private static final NewsProxy INSTANCE = new NewsProxy();

    public static NewsProxy get() {
        return INSTANCE;
    }

    public void fetchNews(long sceneId, int page, NewsFetchInterface callback) {
        callback.onFetchStart();
        fetch("news", "http://news.service.example/news/list", "news", "{\"scene\":" + sceneId + ",\"page\":" + page + "}", callback);
    }

    public void fetchNews(int sceneId, int page, String cateIds, CallbackAdapter callback) {
        fetch("news", "http://news.service.example/news/list", "news",
                "{\"scene\":" + sceneId + ",\"page\":" + page + ",\"cates\":\"" + cateIds + "\"}", callback);
    }

    public void fetchNewsTag(CallbackAdapter callback) {
        fetch("news_tags", "http://news.service.example/news/tags", "tags", "{}", callback);
    }

    private void fetch(final String name, final String url, final String key, final String body, final Object callback) {
        final Context context = LauncherHolder.getApplicationContext();
        ThreadUtils.runInBackground(new Runnable() {
            public void run() {
                List list = null;
                try {
                    ServerResultHeader result = new ServerRequest(ServerUrls.get(context, name, url)).post(new HashMap<String, String>(), body);
                    if (result != null && result.isRequestOK()) {
                        JSONArray items = new JSONObject(result.getResponseJson()).getJSONArray(key);
                        list = new ArrayList();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            list.add("tags".equals(key) ? new NewsTag(item) : new LauncherNews(context, item));
                        }
                    }
                } catch (Exception e) {
                    list = null;
                }
                final List answer = list;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (callback instanceof NewsFetchInterface) {
                            ((NewsFetchInterface) callback).onFetchResult(answer != null, answer);
                        } else if (answer != null) {
                            ((CallbackAdapter) callback).onResolve(answer);
                        } else {
                            ((CallbackAdapter) callback).onReject(null);
                        }
                    }
                });
            }
        });
    }

    public interface NewsFetchInterface {
        void onFetchStart();

        void onFetchResult(boolean success, List<LauncherNews> list);
    }
}
