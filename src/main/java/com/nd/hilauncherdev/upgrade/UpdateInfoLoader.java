package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the update server about this version and keeps its last answer and the time of the check
 * in the "update_info" preferences, so the menus can read it without the network.
 */
public class UpdateInfoLoader {

	private static UpdateInfoLoader instance;

	public static synchronized UpdateInfoLoader getInstance() {
		if (instance == null) {
			instance = new UpdateInfoLoader();
		}
		return instance;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("update_info", Context.MODE_PRIVATE);
	}

	public long getLastCheckTime() {
		return prefs(LauncherHolder.getApplicationContext()).getLong("check_time", 0);
	}

	/**
	 * The last answer kept, or null when there is none.
	 */
	public UpdateInfo load(Context context) {
		return new UpdateInfo().load(context, prefs(context).getString("info", null));
	}

	public UpdateInfo getUpdateInfo(Context context) {
		return load(context);
	}

	/**
	 * Asks the server now (blocking) and keeps the answer; without one, the last answer is kept.
	 */
	public UpdateInfo check(Context context) throws Exception {
		JSONObject request = new JSONObject();
		request.put("ver", NetworkUtils.getVersionName(context));
		request.put("versionCode", NetworkUtils.getVersionCode(context));
		String requestJson = request.toString();
		HashMap<String, String> params = new HashMap<String, String>();
		ServerRequest.addCommonParams(params, context.getApplicationContext(), requestJson);
		ServerResultHeader result = new ServerRequest(ServerUrls.get(context, "update",
				"https://update.service.example/launcher/update")).post(params, requestJson);
		SharedPreferences.Editor editor = prefs(context).edit().putLong("check_time", System.currentTimeMillis());
		if (result != null && result.isRequestOK()) {
			editor.putString("info", result.getResponseJson());
		}
		editor.apply();
		return load(context);
	}
}
