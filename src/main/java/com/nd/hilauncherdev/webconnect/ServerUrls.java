package com.nd.hilauncherdev.webconnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Addresses of the launcher's data servers (update, push, scene shop, weather, news...). Each is read
 * from the setting of its name in the "server_urls" preferences, so it can point at another
 * server; else, when the "base" setting holds a server's address, the built-in address's path on
 * that server; else the built-in address.
 */
public class ServerUrls {

    public static String get(Context context, String name, String defaultUrl) {
        SharedPreferences prefs = context.getSharedPreferences("server_urls", Context.MODE_PRIVATE);
        String base = prefs.getString("base", null);
        return prefs.getString(name, base == null ? defaultUrl : base + Uri.parse(defaultUrl).getPath());
    }
}
