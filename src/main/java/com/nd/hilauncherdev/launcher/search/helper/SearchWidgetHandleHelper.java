package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Feeds the search widgets with hot words. The words come from the hot-words server (a JSON array
 * of {"type", "word"}, at the "hot_words" server URL) and are shown a batch at a time: each batch
 * goes out as ACTION_HOT_KEY_BATCH with the words in EXTRA_HOT_KEYS.
 */
public class SearchWidgetHandleHelper {
	public static final String ACTION_HOT_KEY_BATCH = "search_hot_key_update_batch_action";
	public static final String EXTRA_HOT_KEYS = "hot_keys";
	static final int BATCH_SIZE = 3;
	static final long REFRESH_INTERVAL = 6 * 60 * 60 * 1000L;

	private static SearchWidgetHandleHelper instance;
	private int batch;

	public static synchronized SearchWidgetHandleHelper getInstance() {
		if (instance == null) {
			instance = new SearchWidgetHandleHelper();
		}
		return instance;
	}

	/**
	 * "search_hot_key_init_batch_action" sends the current batch again,
	 * "search_hot_key_update_action" moves on to the next one first.
	 */
	public void actionToUpdateHotKey(Context context, String action) {
		if ("search_hot_key_update_action".equals(action)) {
			batch++;
		} else if (!"search_hot_key_init_batch_action".equals(action)) {
			return;
		}
		sendBatch(context);
	}

	void sendBatch(Context context) {
		ArrayList words = SharePreferencesHelper.getSharePreferencesHelperInstance(context).getPopularWordsList();
		ArrayList part = new ArrayList();
		if (!words.isEmpty()) {
			int start = (batch % ((words.size() + BATCH_SIZE - 1) / BATCH_SIZE)) * BATCH_SIZE;
			part.addAll(words.subList(start, Math.min(start + BATCH_SIZE, words.size())));
		}
		context.sendBroadcast(new Intent(ACTION_HOT_KEY_BATCH).putExtra(EXTRA_HOT_KEYS, part));
	}

	/**
	 * Fetches the hot words in the background when forced or when the last fetch is older than
	 * REFRESH_INTERVAL, then sends the first batch of the new words.
	 */
	public void updateHotKey(Context context, boolean force) {
		final Context app = context.getApplicationContext();
		final SharePreferencesHelper prefs = SharePreferencesHelper.getSharePreferencesHelperInstance(app);
		if ((!force && System.currentTimeMillis() - prefs.getLongValue("hot_words_time") < REFRESH_INTERVAL)
				|| !NetworkUtils.isNetworkAvailable(app)) {
			return;
		}
		ThreadUtils.runInBackground(new Runnable() {
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				ServerRequest.addCommonParams(params, app, "{}");
				ServerResultHeader result = new ServerRequest(ServerUrls.get(app, "hot_words",
						"http://search.service.example/hotwords")).post(params, "{}");
				if (result == null || !result.isRequestOK()) {
					return;
				}
				try {
					JSONArray array = new JSONArray(result.getResponseJson());
					ArrayList words = new ArrayList();
					for (int i = 0; i < array.length(); i++) {
						JSONObject o = array.getJSONObject(i);
						words.add(new PopularWordInfo(o.optInt("type"), o.getString("word")));
					}
					prefs.setPopularWordsList(words);
					prefs.setLongValue("hot_words_time", System.currentTimeMillis());
					batch = 0;
					sendBatch(app);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
