package com.felink.android.launcher.newsdk;

import com.felink.android.launcher.newsdk.callback.CallbackAdapter;
import com.felink.android.launcher.newsdk.model.LauncherNews;

import java.util.List;

/** Stand-in for the news SDK: this build has no news source, so every fetch fails. */
public class NewsProxy {
    private static final NewsProxy INSTANCE = new NewsProxy();

    public static NewsProxy get() {
        return INSTANCE;
    }

    public void fetchNews(long sceneId, int page, NewsFetchInterface callback) {
        callback.onFetchStart();
        callback.onFetchResult(false, null);
    }

    public void fetchNews(int sceneId, int page, String cateIds, CallbackAdapter callback) {
        callback.onReject(null);
    }

    public void fetchNewsTag(CallbackAdapter callback) {
        callback.onReject(null);
    }

    public interface NewsFetchInterface {
        void onFetchStart();

        void onFetchResult(boolean success, List<LauncherNews> list);
    }
}
