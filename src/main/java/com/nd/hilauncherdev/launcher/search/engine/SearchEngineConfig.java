/*
 * Holds the selected web search engine as static state. currentEngine and currentSearchUrl start
 * at their initial values and change only through applyEngine or restoreSavedEngine. applyEngine
 * maps an id from 0 to 3 to a logo, a URL and an engine number, then saves the id through
 * AppSettings. restoreSavedEngine reads the saved id and applies the same mapping without saving
 * it. The three picker arrays list only ids 0 to 2, in matching order, so id 3 is reached only
 * through a saved or passed id.
 */
package com.nd.hilauncherdev.launcher.search.engine;

import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ChannelConfig;

public class SearchEngineConfig {
    public static final int MODE_BASIC = 1;
    public static final int MODE_ADVANCED = 2;
    public static final String ENGINE_PREF_KEY = "SEARCH_ENGINE_NEW";
    public static final int ENGINE_YAHOO = 0;
    public static final int ENGINE_GOOGLE = 1;
    public static final int ENGINE_BING = 2;
    public static final int ENGINE_BAIDU = 3;
    /**
     * Stays 0 until one of the two apply methods runs, and keeps its previous value for ids
     * outside 0 to 3.
     */
    public static int currentEngine;
    public static final String MINOSEARCH_URL = "http://www.minosearch.com/?channel=CHANNEL_ID&q=";
    public static final String GOOGLE_SEARCH_URL = "http://www.google.com/search?q=";
    public static final String YAHOO_SEARCH_URL = "https://search.yahoo.com/bin/search?p=";
    public static final String BING_SEARCH_URL = "http://www.bing.com/search?q=";
    public static final String BAIDU_SEARCH_URL = "http://m.baidu.com/s?from=PARTNER_ID_F&word=";
    public static final String BAIDU_SEARCH_URL_G = "http://m.baidu.com/s?from=PARTNER_ID_G&word=";
    /**
     * Holds the initial URL until applyEngine or restoreSavedEngine replaces it.
     */
    public static String currentSearchUrl = MINOSEARCH_URL;

    /**
     * Index i of this array, getEngineNames and getEngineIds all describe the same engine, so
     * editing one requires editing all three.
     */
    public static int[] getEngineLogos() {
        return new int[]{R.drawable.launcher_search_yahoo_logo, R.drawable.launcher_search_google_logo, R.drawable.launcher_search_bing_logo};
    }

    public static String[] getEngineNames() {
        return new String[]{"Yahoo", "Google", "Bing"};
    }

    public static int[] getEngineIds() {
        return new int[]{0, 1, 2};
    }

    /**
     * A null logo skips the image update but still switches the URL and the engine number. The id
     * is saved even when no case matches it; the static fields then keep their previous values.
     */
    public static void applyEngine(int id, ImageView logo) {
        switch (id) {
            case 0:
                if (logo != null) {
                    logo.setBackgroundResource(R.drawable.launcher_search_yahoo_logo);
                }
                currentSearchUrl = YAHOO_SEARCH_URL;
                currentEngine = 0;
                break;
            case 1:
                if (logo != null) {
                    logo.setBackgroundResource(R.drawable.launcher_search_google_logo);
                }
                currentSearchUrl = GOOGLE_SEARCH_URL;
                currentEngine = 1;
                break;
            case 2:
                if (logo != null) {
                    logo.setBackgroundResource(R.drawable.launcher_search_bing_logo);
                }
                currentSearchUrl = BING_SEARCH_URL;
                currentEngine = 2;
                break;
            case 3:
                if (logo != null) {
                    logo.setBackgroundResource(R.drawable.launcher_search_baidu_logo);
                }
                currentSearchUrl = BAIDU_SEARCH_URL;
                currentEngine = 3;
                break;
        }
        // Saving after the switch lets restoreSavedEngine reproduce this choice later.
        AppSettings.getInstance().setSearchEngine(id);
    }

    /**
     * The argument passed to getSearchEngine is 3 for organic installs and 1 otherwise, the same
     * choice getEnginePosition makes from channelType 3. Returns the raw saved id, even when no
     * case matches it.
     */
    public static int restoreSavedEngine(ImageView logo, boolean isOrganic) {
        int id;
        if (isOrganic) {
            id = AppSettings.getInstance().getSearchEngine(3);
        } else {
            id = AppSettings.getInstance().getSearchEngine(1);
        }
        switch (id) {
            case 0:
                if (logo != null) {
                    logo.setBackgroundResource(R.drawable.launcher_search_yahoo_logo);
                }
                currentSearchUrl = YAHOO_SEARCH_URL;
                currentEngine = 0;
                break;
            case 1:
                if (logo != null) {
                    logo.setBackgroundResource(R.drawable.launcher_search_google_logo);
                }
                currentSearchUrl = GOOGLE_SEARCH_URL;
                currentEngine = 1;
                break;
            case 2:
                if (logo != null) {
                    logo.setBackgroundResource(R.drawable.launcher_search_bing_logo);
                }
                currentSearchUrl = BING_SEARCH_URL;
                currentEngine = 2;
                break;
            case 3:
                if (logo != null) {
                    logo.setBackgroundResource(R.drawable.launcher_search_baidu_logo);
                }
                currentSearchUrl = BAIDU_SEARCH_URL;
                currentEngine = 3;
                break;
        }
        return id;
    }

    // Maps the saved engine id to a 1-based position; unknown ids are returned as they are.
    public static int getEnginePosition() {
        int currentId;
        if (ChannelConfig.channelType == 3) {
            currentId = AppSettings.getInstance().getSearchEngine(3);
        } else {
            currentId = AppSettings.getInstance().getSearchEngine(1);
        }
        // For example, a saved id of 2 gives position 3.
        int ePos = 1;
        switch (currentId) {
            case 0:
                ePos = 1;
                break;
            case 1:
                ePos = 2;
                break;
            case 2:
                ePos = 3;
                break;
            case 3:
                ePos = 4;
                break;
            default:
                ePos = currentId;
                break;
        }
        return ePos;
    }
}
