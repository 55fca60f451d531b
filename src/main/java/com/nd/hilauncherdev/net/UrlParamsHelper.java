package com.nd.hilauncherdev.net;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.nd.hilauncherdev.kitset.util.ChannelConfig;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;

import java.util.Map;

/**
 * Adds the app's common query parameters to a download or page address.
 */
public class UrlParamsHelper {

    /** Appends version, channel, device and language, then the extra parameters (may be null). */
    public static void appendParams(Context context, StringBuffer url, Map<String, String> extra) {
        append(url, "pid", context.getPackageName());
        append(url, "ver", NetworkUtils.getVersionName(context));
        append(url, "channel", String.valueOf(ChannelConfig.channelType));
        append(url, "model", NetworkUtils.getMachineName());
        append(url, "os", Build.VERSION.RELEASE);
        append(url, "lang", NetworkUtils.getLanguage());
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                append(url, e.getKey(), e.getValue());
            }
        }
    }

    private static void append(StringBuffer url, String key, String value) {
        url.append(url.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(Uri.encode(value));
    }
}
