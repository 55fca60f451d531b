/*
 * Turns a query and an engine id into a search URL, then loads it, or a plain address, into an
 * NDWebView. An engine id of -1 means the engine stored in AppSettings. Baidu is the default URL,
 * and only Baidu is affected by the hide-titlebar flag. Small helpers reset the search hint, read
 * the stored engine, and start an activity described by a "className:tab" string.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.base.main.NDWebView;
import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

import java.net.URLEncoder;

public class SearchEngineHelper {

    public static final int ENGINE_BAIDU = 0;
    public static final int ENGINE_TAOBAO = 1;
    public static final int ENGINE_GOOGLE = 2;
    public static final int ENGINE_EASOU = 3;

    public static final String ACTION_SEARCH_ENGINE_NEW = "SEARCH_ENGINE_NEW";
    public static final String ACTION_SEARCH_ENGINE_CHANGE = "SEARCH_ENGINE_CHANGE";

    /**
     * Delegates with isHideTitlebar false; the Context is not used on this path.
     */
    public static void loadSearch(Context c, CharSequence search, int engineID, NDWebView padding) {
        loadSearch(c, search, engineID, false, padding);
    }

    public static void loadSearch(Context c, CharSequence search, int engineID, boolean isHideTitlebar, NDWebView padding) {
        // search must not be null, because toString is called on it before the URL is built.
        padding.loadUrl(buildSearchUrl(search.toString(), engineID, isHideTitlebar));
    }

    public static void loadUrl(Context c, String url, int engineID, NDWebView padding) {
        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        padding.loadUrl(url);
    }

    public static String buildSearchUrl(String search, int engineID) {
        return buildSearchUrl(search, engineID, false);
    }

    /**
     * Starts from one of the two Baidu URLs, picked by isHideTitlebar; the switch below replaces
     * it only for Google, Taobao or Easou.
     */
    public static String buildSearchUrl(String search, int engineID, boolean isHideTitlebar) {
        String url = "";
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+', so "a b" becomes "a+b".
        String encodeSearch = URLEncoder.encode(search);
        if (isHideTitlebar) {
            url = String.format("http://m.baidu.com/s?from=YOUR_BAIDU_FROM_ID_I&word=%s", encodeSearch);
        } else {
            url = String.format("http://m.baidu.com/s?from=YOUR_BAIDU_FROM_ID_H&word=%s", encodeSearch);
        }
        // ENGINE_BAIDU and unknown engines keep the Baidu url
        switch (-1 == engineID ? AppSettings.getInstance().getSearchEngine() : engineID) {
            // With -1 the stored engine decides. Google uses the Hong Kong domain when
            // LauncherHolder.isZh() is true and the .com domain otherwise.
            case ENGINE_GOOGLE: {
                if (LauncherHolder.isZh()) {
                    url = String.format("http://www.google.com.hk/search?q=%s", encodeSearch);
                } else
                    url = String.format("http://www.google.com/search?q=%s", encodeSearch);
                break;
            }
            // Taobao and Easou replace the whole URL, so the titlebar flag makes no difference for
            // them.
            case ENGINE_TAOBAO: {
                url = String.format("http://r.m.taobao.com/s?p=YOUR_TAOBAO_PID&q=%s", encodeSearch);
                break;
            }

            case ENGINE_EASOU: {
                url = String.format("http://ad2.easou.com:8080/j10ad/ea2.jsp?channel=11&cid=YOUR_EASOU_CID&q=%s", encodeSearch);
                break;
            }
        }

        return url;
    }

    /**
     * A null view is skipped; otherwise the hint becomes the fixed search-box hint string.
     */
    public static void resetSearchHint(int engineID, TextView et) {
        if (et != null)
            et.setHint(R.string.launcher_search_editview_hint);
    }

    public static int getDefaultEngine() {
        return AppSettings.getInstance().getSearchEngine();
    }

    /**
     * searchData "pkg.FooActivity:2" starts pkg.FooActivity inside this app's package with the int
     * extra tab=2. A non-numeric tab part is printed and dropped, and the activity still starts;
     * null input starts nothing.
     */
    public static void openActivityWithTab(Context c, String searchData) {
        if (searchData == null)
            return;
        String[] data = searchData.split(":");
        if (data.length > 0) {
            Intent intent = new Intent();
            intent.setClassName(c.getPackageName(), data[0]);
            if (data.length > 1) {
                try {
                    intent.putExtra("tab", Integer.valueOf(data[1]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            IntentUtils.startActivitySafely(c, intent);
        }

    }
}
