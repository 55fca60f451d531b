/*
 * Singleton that searches a catalogue of settings entries parsed from the JSON asset
 * "SettingSearch.db". The catalogue is loaded on first use and cached. search matches a keyword
 * against each entry's name, falling back to its phoneticized spelling for Chinese names. It
 * returns copies that carry the matched character indexes for highlighting. searchAll strips regex
 * metacharacters and merges the results for the whole key with the results for each single
 * character. Names and summaries may be string-resource references, which are resolved and
 * formatted with the short application name.
 */
package com.nd.hilauncherdev.settings.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.PinyinUtils;
import com.nd.hilauncherdev.launcher.search.query.MatchResult;
import com.nd.hilauncherdev.launcher.search.query.SearchMatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingSearchManager {

    /**
     * Created lazily on the first getInstance call and then reused, so the cached catalogue lives
     * as long as this object.
     */
    private static SettingSearchManager instance = null;
    private List cachedItems = null;

    public static SettingSearchManager getInstance() {
        if (instance == null) {
            instance = new SettingSearchManager();
        }
        return instance;
    }

    public List search(Context context, String keyword) {

        // One fresh SearchMatcher per call. Each match yields a new SettingSearchItem, so the
        // cached catalogue entries are never modified.
        List list = new ArrayList();
        SearchMatcher matcher = new SearchMatcher(keyword);
        for (SettingSearchItem item : (List<SettingSearchItem>) getItems(context)) {
            MatchResult result = matchItem(matcher, item.name, item.phoneticizeName);
            // The exit and location entries are never offered as search results
            if (item.name != null) {
                if (item.name.equals(String.format(context.getString(R.string.settings_exit), context.getString(R.string.application_name)))) {
                    result.matched = false;
                }
                if (item.name.equals(context.getString(R.string.settings_communicate_location))) {
                    result.matched = false;
                }
            }
            if (result.matched) {
                SettingSearchItem newItem = new SettingSearchItem(this);
                newItem.id = item.id;
                newItem.name = item.name;
                newItem.phoneticizeName = item.phoneticizeName;
                newItem.iconSrc = item.iconSrc;
                newItem.className = item.className;
                newItem.summary = item.summary;
                newItem.parentsName = item.parentsName;
                newItem.isLeaf = item.isLeaf;
                // The matched indexes are copied into boxed Integers so the adapter can iterate
                // them and colour those characters of name.
                Integer[] hl = new Integer[result.matchedIndexes.length];
                for (int j = 0; j < result.matchedIndexes.length; j++) {
                    hl[j] = result.matchedIndexes[j];
                }
                newItem.highlightIndexes = hl;

                list.add(newItem);
            }
        }

        return list;
    }

    private MatchResult matchItem(SearchMatcher matcher, String name, String spell) {
        // Outside the Chinese locale, spaces in both the name and the spelling become "/" before
        // matching.
        if (!LauncherHolder.isZh()) {
            name = name.replace(" ", "/");
            spell = spell.replace(" ", "/");
        }

        MatchResult result = matcher.match(name);
        // The pinyin spelling is tried only when the plain name failed and the name contains
        // Chinese characters. Otherwise the failed plain result is returned.
        if (!result.matched) {
            if (PinyinUtils.containsChinese(name)) {
                result = matcher.matchPinyin(spell);
            }
        }
        return result;
    }

    /**
     * Example: "a.b" becomes "a b", then the results of search("a b"), search("a"), search(" ")
     * and search("b") are merged in that order, so whole-key matches come first.
     */
    public List searchAll(Context context, String fullkey) {
        // Regex metacharacters are replaced by spaces before matching
        fullkey = fullkey.replaceAll("\\$|\\^|\\*|\\(|\\)|\\-|\\+|\\{|\\}|\\||\\.|\\?|\\[|\\]|\\&|\\\\", " ");
        ArrayList retList = new ArrayList();
        mergeUnique(retList, search(context, fullkey));
        for (int i = 0; i < fullkey.length(); i++) {
            mergeUnique(retList, search(context, fullkey.substring(i, i + 1)));
        }
        return retList;
    }

    /**
     * Appends the items of list2 that list1.contains does not report as present, keeping
     * first-seen order. Presence depends on the equality that SettingSearchItem defines.
     */
    private void mergeUnique(List list1, List list2) {
        for (SettingSearchItem sitem : (List<SettingSearchItem>) list2) {
            if (!list1.contains(sitem)) {
                list1.add(sitem);
            }
        }
    }

    private List getItems(Context context) {
        // Loaded once. A failed or partial load still caches whatever list came back, so later
        // calls do not reread the asset.
        if (cachedItems == null) {
            cachedItems = loadItems(context);
        }
        return cachedItems;
    }

    private List loadItems(Context context) {
        List list = new ArrayList();

        StringBuffer sb = new StringBuffer();
        InputStream is = null;
        try {
            is = context.getAssets().open("SettingSearch.db");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            sb.append(bos.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONObject json = null;
        try {
            // The asset must be an object with a "settings" array. A missing key or bad value
            // stops the loop, and the entries added before it are kept.
            json = new JSONObject(sb.toString());
            JSONArray items = json.getJSONArray("settings");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = (JSONObject) items.opt(i);
                SettingSearchItem settingSearchItem = new SettingSearchItem(this);
                settingSearchItem.id = item.getInt("id");
                settingSearchItem.name = resolveTitle(context, item.getString("name"));
                settingSearchItem.phoneticizeName = item.getString("phoneticize_name");
                settingSearchItem.iconSrc = item.getString("icon_src");
                settingSearchItem.className = item.getString("class_name");
                settingSearchItem.summary = resolveTitle(context, item.getString("summary"));
                settingSearchItem.parentsName = resolveTitle(context, item.getString("parents_name"));
                settingSearchItem.isLeaf = item.getBoolean("isleaf");
                list.add(settingSearchItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    // Values starting with '@' name a string resource; the short app name is filled into the text
    private String resolveTitle(Context context, String title) {
        // Null or empty input, or a missing context, yields an empty string. Example:
        // "@string/foo" looks up the string "foo" in this package. If found, its text is formatted
        // with the short app name; if not, the raw "@string/foo" itself is formatted.
        if (title == null || title.equals("") || context == null) {
            return "";
        }
        Resources res = context.getResources();
        if (title.charAt(0) != '@') {
            return String.format(title, context.getString(R.string.application_name_short));
        }
        // Only the part after the last "/" is used as the resource name, so any prefix before it
        // is ignored.
        String rName = title.substring(title.lastIndexOf("/") + 1, title.length());
        int id = res.getIdentifier(context.getPackageName() + ":string/" + rName, null, null);
        if (id > 0) {
            return String.format(res.getString(id), context.getString(R.string.application_name_short));
        } else {
            return String.format(title, context.getString(R.string.application_name_short));
        }
    }

    /**
     * Only '@' references are resolved, as drawables of this package. Any other value, or a name
     * that cannot be found, returns null.
     */
    public Drawable loadIcon(Context context, String src) {
        Drawable icon = null;
        if (src != null && !src.equals("") && context != null) {
            Resources res = context.getResources();
            if (src.charAt(0) == '@') {
                String rName = src.substring(src.lastIndexOf("/") + 1, src.length());
                int id = res.getIdentifier(context.getPackageName() + ":drawable/" + rName, null, null);
                if (id > 0) {
                    icon = res.getDrawable(id);
                }
            }
        }
        return icon;
    }

    /**
     * Returns null until a search has triggered the load.
     */
    public List getCachedItems() {
        return cachedItems;
    }
}
