package com.nd.hilauncherdev.webconnect;

import android.content.Context;

/**
 * Addresses of the launcher's data servers (update, recommend, scene shop, weather). Each is read
 * from the setting of its name in the "server_urls" preferences, so it can point at another
 * server, and falls back to the built-in address.
 */
public class ServerUrls {

    public static String get(Context context, String name, String defaultUrl) {
        return context.getSharedPreferences("server_urls", Context.MODE_PRIVATE).getString(name, defaultUrl);
    }
}
