package com.nd.hilauncherdev.menu.topmenu;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.felink.android.launcher.newsdk.NewsProxy;
import com.felink.android.launcher.newsdk.model.LauncherNews;
import com.nd.hilauncherdev.menu.topmenu.item.TopMenuItemBinder;
import com.nd.hilauncherdev.menu.topmenu.item.TopMenuItemData;
import com.nd.hilauncherdev.menu.topmenu.item.TopMenuNewsItem;
import com.nd.hilauncherdev.menu.topmenu.item.TopMenuThemeItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The opened top menu: the cards its server gave (kept as the "card" list of the "top_menu"
 * preferences: type, id, title, imageUrl, linkUrl, extra, contentId), then the prompts to make this
 * the default launcher (or visit the beauty centre) and to visit the wallpaper centre, then the news
 * the news client fetches (large rows for news with a banner, small rows with the thumbnail else).
 */
public class TopMenuMainLayout extends LinearLayout {
	private final TopMenuContentLayout contentLayout;

	public TopMenuMainLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xF2FFFFFF);
		contentLayout = new TopMenuContentLayout(context, this);
		addView(contentLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void refresh() {
		final List<TopMenuItemBinder> items = new ArrayList<TopMenuItemBinder>();
		try {
			JSONArray cards = new JSONArray(getContext().getSharedPreferences("top_menu", Context.MODE_PRIVATE)
					.getString("card", "[]"));
			for (int i = 0; i < cards.length(); i++) {
				TopMenuItemBinder item = createItem(cards.getJSONObject(i));
				if (item != null) {
					items.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		items.add(prompt(9));
		items.add(prompt(10));
		contentLayout.setItems(items);
		NewsProxy.get().fetchNews(10007L, 1, new NewsProxy.NewsFetchInterface() {
			public void onFetchStart() {
			}

			public void onFetchResult(boolean success, List<LauncherNews> list) {
				for (int i = 0; success && i < list.size(); i++) {
					TopMenuNewsItem item = new TopMenuNewsItem(list.get(i));
					item.itemType = TextUtils.isEmpty(list.get(i).getBannerUrl()) ? 12 : 4;
					items.add(item);
				}
				contentLayout.setItems(items);
			}
		});
	}

	/** The row for a card of type 5 (theme), 6 (wallpaper), 15 (game), 7 (upgrade) or 8 (link). */
	private static TopMenuItemBinder createItem(JSONObject card) {
		TopMenuItemData data = new TopMenuItemData();
		data.id = card.optInt("id");
		data.title = card.optString("title");
		data.imageUrl = card.optString("imageUrl");
		data.linkUrl = card.optString("linkUrl");
		data.extra = card.optString("extra");
		data.contentId = card.optLong("contentId");
		int type = card.optInt("type");
		if (type == 5 || type == 6 || type == 15) {
			TopMenuThemeItem item = new TopMenuThemeItem(data);
			item.itemType = type;
			return item;
		} else if (type == 7 || type == 8) {
			TopMenuNewsItem item = new TopMenuNewsItem(data);
			item.itemType = type;
			return item;
		}
		return null;
	}

	private static TopMenuItemBinder prompt(int type) {
		TopMenuThemeItem item = new TopMenuThemeItem();
		item.itemType = type;
		return item;
	}
}
