package com.felink.http.core.builder;

import android.content.Context;
import android.net.Uri;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Stands in for the maker's HTTP request builder as a client of the local data server. The
 * request goes to the "theme" address, by default http://theme.service.example/theme/ and the
 * last part of the given URL's path; the body parameters travel as JSON. The callback's
 * onResponse(String) gets the answer off the UI thread; a failed request calls nothing.
 */
public class LauncherBuilder {

    /** Gets the server's answer. */
    public interface Callback {
        void onResponse(String body);
    }

    private final Context context;
    private final JSONObject params = new JSONObject();
    private String url;

    public LauncherBuilder(Context context) {
        this.context = context;
    }

    public LauncherBuilder url(String url) {
        this.url = url;
        return this;
    }

    public LauncherBuilder addBodyParameter(String name, String value) {
        try {
            params.put(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public LauncherBuilder build() {
        return this;
    }

    public void enqueue(final Callback callback) {
        final String address = ServerUrls.get(context, "theme", "http://theme.service.example/theme/" + Uri.parse(url).getLastPathSegment());
        ThreadUtils.runInBackground(new Runnable() {
            public void run() {
                ServerResultHeader result = new ServerRequest(address).post(new HashMap<String, String>(), params.toString());
                if (result == null || !result.isRequestOK()) {
                    return;
                }
                callback.onResponse(result.getResponseJson());
            }
        });
    }
}
