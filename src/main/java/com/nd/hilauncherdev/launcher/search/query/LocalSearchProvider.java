/*
 * Searches installed apps, contacts, SMS and media for a keyword and wraps the hits in
 * SearchResultGroup objects. It also builds fixed rows for web, market, "more" and network-check
 * items. searchByType lowercases the keyword, then routes type 0 to contacts and apps and type 2
 * to SMS and media. App matching tries each launcher item's title first, then its pinyin when the
 * title has Chinese. Pinyin and icons computed during matching are written back onto the
 * ShortcutInfo items, so later searches reuse them.
 */
package com.nd.hilauncherdev.launcher.search.query;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.drawer.helper.DrawerSortHelper;
import com.nd.hilauncherdev.kitset.PinyinUtils;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.search.helper.SearchServiceHelper;
import com.nd.hilauncherdev.launcher.search.model.SearchResultGroup;
import com.nd.hilauncherdev.launcher.search.model.SearchResultInfo;

import java.util.ArrayList;
import java.util.List;

public class LocalSearchProvider {
    public static final String INFO_SEARCH_KEY = "INFO-SEARCH";
    public static final int SORT_ORDER_ALT = 1;
    public static final int SORT_ORDER_DEFAULT = 0;
    public static final String SEARCHBOX_SOURCE = "searchbox";
    public static final String SEARCHBOX_SOURCE_ALT = "searchbox";
    public static final String ZERO_SCREEN_LOCAL_SOURCE = "zero_scr_local";
    public static final int TYPE_APP = 0;
    public static final int TYPE_CONTACT = 1;
    public static final int TYPE_SMS = 2;
    public static final int TYPE_MEDIA = 3;
    public static final int TYPE_INTERNET = 4;
    private static final String ANY_CHARS_REGEX = ".*";
    /**
     * Set by the constructor. If it is null or empty, searchInstalledApps returns null.
     */
    private List launcherItems;
    private Context context;

    private LocalSearchProvider(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference and passed to DrawerSortHelper.sortItems, so app
     * results follow whatever order that call leaves it in.
     */
    public LocalSearchProvider(Context context, List appList) {
        this.context = context;
        this.launcherItems = appList;
        DrawerSortHelper.sortItems(context, this.launcherItems);
    }

    /**
     * Returns null for a blank keyword and for any type other than 0 or 2. keyboardType matters
     * only for type 0, where a value of 1 adds contacts.
     */
    public List searchByType(String keyword, int type, int keyboardType) {
        List result = null;
        String keyword2 = keyword.toLowerCase();
        if (keyword2 != null && !"".equals(keyword2) && keyword2.trim().length() != 0) {
            if (type == TYPE_APP) {
                result = searchContactsAndApps(keyword2, keyboardType);
            } else if (type == TYPE_SMS) {
                result = searchSmsAndMedia(keyword2);
            }
            return result;
        }
        return null;
    }

    public List searchSmsAndMedia(String keyword) {
        List searchResultList = new ArrayList();
        List smsResults = SearchServiceHelper.searchSms(this.context, keyword);
        if (smsResults != null && smsResults.size() > 0) {
            // The SMS group has type 3. Its flag is true from seven hits up: 7 SMS gives true, 6
            // gives false.
            searchResultList.add(new SearchResultGroup(3, smsResults.size() >= 7, smsResults));
        }
        List mediaResults = SearchServiceHelper.searchMediaFileEx(this.context, keyword);
        // Media results are appended after the SMS group as the helper returns them, without being
        // wrapped in a new group.
        searchResultList.addAll(mediaResults);
        return searchResultList;
    }

    public List searchContactsAndApps(String keyword, int keyboardType) {
        List searchResultList = new ArrayList();
        // A blank keyword gives an empty list here, whereas searchByType returns null for it.
        if (keyword != null && !"".equals(keyword) && keyword.trim().length() != 0) {
            if (keyboardType == TYPE_CONTACT) {
                List contacts = SearchServiceHelper.searchContact(this.context, keyword);
                if (contacts != null && contacts.size() > 0) {
                    // Contacts form group type 2, using the same seven-hit flag, and come before
                    // the apps group.
                    searchResultList.add(new SearchResultGroup(2, contacts.size() >= 7, contacts));
                }
            }
            List apps = searchInstalledApps(keyword);
            if (apps != null && apps.size() > 0) {
                searchResultList.add(new SearchResultGroup(1, false, apps));
            }
            return searchResultList;
        }
        return searchResultList;
    }

    public ArrayList searchInstalledApps(String keyword) {
        if (this.launcherItems == null || this.launcherItems.size() == 0 || keyword == null) {
            return null;
        }
        SearchMatcher matcher = new SearchMatcher(keyword);
        ArrayList searchResultList = new ArrayList();
        for (ShortcutInfo item : (List<ShortcutInfo>) this.launcherItems) {
            SearchResultInfo resultInfo = matchAppItem(matcher, item);
            if (resultInfo != null) {
                searchResultList.add(resultInfo);
            }
        }
        // The list may be empty when nothing matches; this differs from the null returned when
        // there are no items or no keyword.
        return searchResultList;
    }

    private SearchResultInfo matchAppItem(SearchMatcher matcher, ShortcutInfo item) {
        if (TextUtils.isEmpty(item.title)) {
            return null;
        }
        // Whitespace is removed first, so "My App" is shown as "MyApp" and matched as "myapp".
        String title = ((String) item.title).replaceAll("\\s", "");
        String titleLowerCase = title.toLowerCase();
        // Pinyin is computed once and cached on the item. A whitespace-only title is empty at this
        // point but contains no Chinese, so insertSpaces never receives an empty string.
        if (TextUtils.isEmpty(item.pinyin) && PinyinUtils.containsChinese(title)) {
            item.pinyin = PinyinUtils.toPinyin(insertSpaces(titleLowerCase));
        }
        MatchResult matchResult = matchWithPinyin(matcher, titleLowerCase, (String) item.pinyin);
        if (!matchResult.matched) {
            return null;
        }
        SearchResultInfo resultInfo = new SearchResultInfo(matcher.keyword);
        resultInfo.setHighlight(matchResult.matchedIndexes);
        resultInfo.action = item.componentName.toString();
        resultInfo.title = title;
        // App rows get type 3 and use the component name as their action.
        resultInfo.type = TYPE_MEDIA;
        // A missing icon is loaded from the resolved activity and stored on the item, so later
        // searches reuse it.
        if (item.iconBitmap == null) {
            ResolveInfo resolveInfo = AppUtil.resolveActivity(item.intent, this.context.getPackageManager());
            if (resolveInfo != null) {
                Drawable d = resolveInfo.activityInfo.loadIcon(this.context.getPackageManager());
                if (d != null) {
                    item.iconBitmap = BitmapUtils.drawableToBitmap(d);
                }
            }
        }
        resultInfo.icon = item.iconBitmap;
        resultInfo.setIntent(item.intent);
        resultInfo.sourceItem = item;
        return resultInfo;
    }

    // Puts a space between every two characters, e.g. "abc" -> "a b c".
    private String insertSpaces(String text) {
        // Needs a non-empty string, because 0 characters would ask for an array of length -1; 3
        // characters give 5 slots.
        char[] chars = new char[text.length() * 2 - 1];
        for (int i = 0; i < text.length(); i++) {
            chars[i * 2] = text.charAt(i);
            if (i != text.length() - 1) {
                chars[i * 2 + 1] = ' ';
            }
        }
        return new String(chars);
    }

    /**
     * The keyword parameter receives the lowercase title. Pinyin is tried only when the plain
     * match fails and that title contains Chinese.
     */
    private MatchResult matchWithPinyin(SearchMatcher matcher, String keyword, String pinyin) {
        MatchResult result = matcher.match(keyword);
        if (!result.matched && PinyinUtils.containsChinese(keyword)) {
            return matcher.matchPinyin(pinyin);
        }
        return result;
    }

    public SearchResultInfo buildWebSearchItem(String keyword) {
        SearchResultInfo resultInfo = new SearchResultInfo(keyword);
        resultInfo.action = "SEARCH_FOR_ITEM";
        resultInfo.type = TYPE_INTERNET;
        // The keyword fills the placeholder in the launcher_search_at_internet format string.
        resultInfo.title = String.format(this.context.getString(R.string.launcher_search_at_internet), keyword);
        return resultInfo;
    }

    public SearchResultGroup buildWebSearchGroup(String keyword) {
        List searchResultList = new ArrayList();
        searchResultList.add(buildWebSearchItem(keyword));
        // Builds a type 7 group holding one web search row, with its flag false.
        SearchResultGroup resultGroup = new SearchResultGroup(7, false, searchResultList);
        return resultGroup;
    }

    public SearchResultInfo buildLocalMoreItem(Context context) {
        SearchResultInfo resultInfo = new SearchResultInfo();
        // Type 19 has no keyword, and the title comes from the context parameter rather than the
        // stored one.
        resultInfo.type = 19;
        resultInfo.title = context.getString(R.string.launcher_search_local_more);
        return resultInfo;
    }

    public SearchResultInfo buildMarketSearchItem(String keyword) {
        SearchResultInfo resultInfo = new SearchResultInfo(keyword);
        resultInfo.action = "SEARCH_IN_91APPSTORE";
        resultInfo.type = 11;
        // Type 11; the keyword is formatted into the title, as in the web item.
        resultInfo.title = String.format(this.context.getString(R.string.launcher_search_at_market), keyword);
        return resultInfo;
    }

    public SearchResultInfo buildNetworkCheckItem(String keyword) {
        SearchResultInfo resultInfo = new SearchResultInfo(keyword);
        resultInfo.action = "CHECKNETWORK521";
        resultInfo.type = 17;
        // Type 17; the title is a fixed string with no keyword in it.
        resultInfo.title = this.context.getString(R.string.launcher_search_check_network);
        return resultInfo;
    }
}
