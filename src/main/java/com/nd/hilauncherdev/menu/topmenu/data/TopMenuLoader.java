package com.nd.hilauncherdev.menu.topmenu.data;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads one part of the top menu from its server (the "top_menu_&lt;name&gt;" server URL): a JSON
 * array of items with a "title". The last answer is kept in the "top_menu" preferences.
 */
public abstract class TopMenuLoader {
	private final String name;

	TopMenuLoader(String name) {
		this.name = name;
	}

	/** Fetches the items in the background; without a network the kept ones stay. */
	public void load(Context context) {
		final Context app = context.getApplicationContext();
		if (!NetworkUtils.isNetworkAvailable(app)) {
			return;
		}
		ThreadUtils.runInBackground(new Runnable() {
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				ServerRequest.addCommonParams(params, app, "{}");
				ServerResultHeader result = new ServerRequest(ServerUrls.get(app, "top_menu_" + name,
						"http://topmenu.service.example/" + name)).post(params, "{}");
				if (result != null && result.isRequestOK()) {
					app.getSharedPreferences("top_menu", Context.MODE_PRIVATE).edit()
							.putString(name, result.getResponseJson()).apply();
				}
			}
		});
	}

	/** Titles of the items kept from the last load. */
	public List<String> getTitles(Context context) {
		List<String> titles = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(context.getSharedPreferences("top_menu", Context.MODE_PRIVATE)
					.getString(name, "[]"));
			for (int i = 0; i < array.length(); i++) {
				titles.add(array.getJSONObject(i).getString("title"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return titles;
	}
}
